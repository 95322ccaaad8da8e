package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class TouchPadMove(private val connectionViewModel: ConnectionViewModel) : (Double, Double) -> Unit {
    override fun invoke(x: Double, y: Double) {
        // The flag is false for every move; only TouchPadReset passes true.
        connectionViewModel.onTouch(DPadBtnType.TouchPad(x, y), false)
    }
}
