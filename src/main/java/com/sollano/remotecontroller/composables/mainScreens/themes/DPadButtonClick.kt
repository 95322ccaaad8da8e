/*
 * Lets each D-pad press be passed as a (DPadBtnType) -> Unit handler, forwarding the button type
 * to the view model's onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class DPadButtonClick(private val connectionViewModel: ConnectionViewModel) :
    (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType)
    }
}
