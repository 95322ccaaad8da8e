/*
 * Forwards each D-pad button press to the connection view model's onPadButtonClick handler; as a
 * private class, it is visible only within this file.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class PadButtonClickListener(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(buttonType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(buttonType)
    }
}
