package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Callback for click events. Passes [DPadBtnType.Next] to [onTap]
 */
private class TapNext(private val onTap: ((DPadBtnType) -> Unit)?) : () -> Unit {
    override fun invoke() {
        // A null onTap makes the tap do nothing.
        onTap?.invoke(DPadBtnType.Next)
    }
}
