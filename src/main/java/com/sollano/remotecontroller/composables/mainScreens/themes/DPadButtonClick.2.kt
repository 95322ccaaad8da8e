package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadButtonClick(
    private val connectionViewModel: ConnectionViewModel
) : Function1<DPadBtnType, Unit> {
    override fun invoke(dPadBtnType: DPadBtnType) {
        // Passes the button type on unchanged, through the same handler that tap and press use.
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
