/*
 * Wraps each x and y pair in a TouchPad event and forwards it to the ConnectionViewModel's onTouch
 * with the flag set to false.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class TouchMoveAction(
    private val connectionViewModel: ConnectionViewModel,
) : (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(x, y), false)
    }
}
