/*
 * A function object that passes a pad key's DPadBtnType straight to the connection view model,
 * holding no state but that view model.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadKeyClick(
    private val connectionViewModel: ConnectionViewModel,
): (DPadBtnType) -> Unit {

    override fun invoke(dPadBtnType: DPadBtnType) {

        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
