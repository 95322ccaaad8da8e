package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Sends each drag position as a touch with init = false.
 */
internal class TouchMoveAction(
    private val connectionViewModel: ConnectionViewModel
) : (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        // Position is sent as given, with no scaling or clamping.
        connectionViewModel.onTouch(
            touchData = DPadBtnType.TouchPad(
                positionX = x,
                positionY = y
            ),
            init = false
        )
    }
}
