/*
 * Forwards a tap to the optional handler as DPadBtnType.VolumeDown; a null handler makes it do
 * nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class VolumeDownTap(
    private val onTap: ((DPadBtnType) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeDown)
    }
}
