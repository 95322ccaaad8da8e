/*
 * Passes each pad button press, whatever its type, unchanged to the connection view model, with no
 * filtering or state of its own.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonClickForwarder(
    private val connectionViewModel: ConnectionViewModel,
) : (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType)
    }
}
