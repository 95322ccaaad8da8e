package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PowerButtonClick(
    private val connectionViewModel: ConnectionViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Power goes through the same onPadButtonClick path as the directional pad buttons.
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
