/*
 * Passes each D-pad button press straight to the connection view model's onPadButtonClick, in the
 * same way CirclePadClickHandler does.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class DPadClickHandler(private val connectionViewModel: ConnectionViewModel) : (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
