package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The action for the right DPad tap
 * @param onTap the action to perform if the button is tapped
 *
 */
internal class RightTapAction(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // A null onTap makes this a no-op; otherwise Right is always passed.
        onTap?.invoke(DPadBtnType.Right)
    }

}
