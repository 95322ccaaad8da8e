package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Passes each pad button press to the view model unchanged.
 */
private class PadButtonClickHandler(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(it: DPadBtnType) {
        connectionViewModel.onPadButtonClick(it)
    }
}
