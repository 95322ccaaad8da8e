package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Zero-argument click handler that always sends the Power pad button to connectionViewModel.
 */
private class PowerButtonClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
