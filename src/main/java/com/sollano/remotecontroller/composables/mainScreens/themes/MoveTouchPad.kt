/*
 * Forwards each touch-pad position unchanged to the view model as a TouchPad event with the flag
 * false. No scaling or clamping happens here.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class MoveTouchPad(private val connectionViewModel: ConnectionViewModel) :
    (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(x, y), false)
    }
}
