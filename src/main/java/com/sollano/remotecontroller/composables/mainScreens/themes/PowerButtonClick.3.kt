package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PowerButtonClick(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    /**
     * Power goes through the same view-model path as the D-pad buttons.
     */
    override operator fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
