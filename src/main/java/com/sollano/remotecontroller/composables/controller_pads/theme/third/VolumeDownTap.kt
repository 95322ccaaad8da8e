/*
 * Invoking it reports DPadBtnType.VolumeDown to the optional callback; a null callback turns it
 * into a no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class VolumeDownTap(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeDown)
    }
}
