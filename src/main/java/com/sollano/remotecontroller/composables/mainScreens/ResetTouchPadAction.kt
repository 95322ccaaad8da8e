package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class ResetTouchPadAction(
    private val connectionViewModel: ConnectionViewModel
): () -> Unit {
    override fun invoke() {
        // Sends a reset touch. With handleClick = true, the fixed -1.0 coordinates are passed instead of
        // a drag position.
        connectionViewModel.onTouch(
            data = DPadBtnType.TouchPad(
                x = -1.0,
                y = -1.0
            ),
            handleClick = true
        )
    }
}
