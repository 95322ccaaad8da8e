/*
 * Click callback that forwards the received DPadBtnType unchanged to
 * ConnectionViewModel.onPadButtonClick. It keeps no state beyond the view model reference.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class ThirdPadButtonClickHandler(
    private val connectionViewModel: ConnectionViewModel
): (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType = btnType)
    }
}
