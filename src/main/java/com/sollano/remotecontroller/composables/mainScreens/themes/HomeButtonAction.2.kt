package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class HomeButtonAction(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    override fun invoke() {
        // Home goes through the same onPadButtonClick path as the other pad buttons.
        connectionViewModel.onPadButtonClick(DPadBtnType.Home)
    }
}
