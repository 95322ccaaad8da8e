package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadDragHandler(
    private val connectionViewModel: ConnectionViewModel,
): (Double, Double) -> Unit {
    /**
     * Each drag update becomes a TouchPad touch with handleClick = false. The coordinates pass through
     * without scaling or clamping.
     */
    override fun invoke(x: Double, y: Double) {
        connectionViewModel.onTouch(
            data = DPadBtnType.TouchPad(
                x = x,
                y = y
            ),
            handleClick = false
        )
    }
}
