package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The action for the ok DPad tap
 * @param onTap the action to perform if the button is tapped
 *
 */
internal class OkTapAction(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // A null onTap makes tapping do nothing; otherwise it always reports Ok.
        onTap?.invoke(DPadBtnType.Ok)
    }

}
