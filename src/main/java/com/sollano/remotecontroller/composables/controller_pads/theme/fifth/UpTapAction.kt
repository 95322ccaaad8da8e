package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The action for the up DPad tap
 * @param onTap the action to perform if the button is tapped
 *
 */
internal class UpTapAction(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // A null onTap makes this a no-op; otherwise Up is always passed.
        onTap?.invoke(DPadBtnType.Up)
    }

}
