/*
 * Click callback that passes whatever DPadBtnType it receives directly to
 * ConnectionViewModel.onPadButtonClick. Composables receive a plain function instead of the view
 * model.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class SecondPadButtonClickHandler(
    private val connectionViewModel: ConnectionViewModel
): (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(
            btnType = dPadBtnType
        )
    }
}
