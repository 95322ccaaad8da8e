/*
 * Invoking it reports DPadBtnType.Mute to the optional callback; with a null callback nothing
 * happens.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class MuteTap(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Mute)
    }
}
