/*
 * Tap handler that sends DPadBtnType.VolumeUp to onTap, and does nothing when onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class VolumeUpTapAction(
    private val onTap: ((DPadBtnType) -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeUp)
    }
}
