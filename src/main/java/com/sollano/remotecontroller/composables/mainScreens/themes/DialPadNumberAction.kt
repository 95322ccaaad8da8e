/*
 * Turns a dial pad digit into DPadBtnType.Number and forwards it to the same click handler used
 * for D-pad buttons.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DialPadNumberAction(
    private val connectionViewModel: ConnectionViewModel
) : (Int) -> Unit {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
