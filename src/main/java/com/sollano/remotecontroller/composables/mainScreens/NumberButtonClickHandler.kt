/*
 * Wraps a number key's Int in DPadBtnType.Number and sends it through
 * ConnectionViewModel.onPadButtonClick, so any Int is passed along as is.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class NumberButtonClickHandler(
    private val connectionViewModel: ConnectionViewModel
): (Int) -> Unit {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
