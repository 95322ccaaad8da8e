/*
 * Invoking it reports DPadBtnType.VolumeUp to the optional callback; a null callback turns it into
 * a no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class VolumeUpTap(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeUp)
    }
}
