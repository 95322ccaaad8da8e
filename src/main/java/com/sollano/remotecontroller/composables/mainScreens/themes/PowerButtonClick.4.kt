package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PowerButtonClick(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    /**
     * Power is sent through the same pad-button path as the directional keys.
     */
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
