/*
 * Function-value adapter that passes every D-pad button type straight to the view model's
 * onPadButtonClick, as PadButtonFirstHandler does.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonSecondHandler(private val connectionViewModel: ConnectionViewModel):
    (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType = btnType)
    }
}
