/*
 * Sends each touch-pad movement position to the view model as a TouchPad event, passing false as
 * onTouch's second argument, unlike TouchPadStartAction.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadMoveAction(private val connectionViewModel: ConnectionViewModel) :
    (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        connectionViewModel.onTouch(
            DPadBtnType.TouchPad(x, y),
            false,
        )
    }
}
