/*
 * Turns a numeric key press into a DPadBtnType.Number click on the view model, passing any Int
 * through without range checks.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class NumberKeyAction(
    private val connectionViewModel: ConnectionViewModel
) : (Int) -> Unit {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
