/*
 * Click callback that hands any DPadBtnType straight to ConnectionViewModel.onPadButtonClick.
 * Composables receive a plain (DPadBtnType) -> Unit instead of the view model itself.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonClickHandler(
    private val connectionViewModel: ConnectionViewModel
): (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(
            btnType = dPadBtnType
        )
    }
}
