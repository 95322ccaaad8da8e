package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonClick(private val connectionViewModel: ConnectionViewModel) :
    (DPadBtnType) -> Unit {
    /**
     * Forwards the button type unchanged; behaves the same as DPadButtonClick.
     */
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
