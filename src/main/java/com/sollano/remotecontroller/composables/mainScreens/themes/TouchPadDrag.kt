/*
 * Drag handler that forwards the two coordinates to onTouch as a DPadBtnType.TouchPad, with the
 * flag false.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadDrag(private val connectionViewModel: ConnectionViewModel) :
    ((Double, Double) -> Unit) {
    override fun invoke(p1: Double, p2: Double) {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(p1, p2), false)
    }
}
