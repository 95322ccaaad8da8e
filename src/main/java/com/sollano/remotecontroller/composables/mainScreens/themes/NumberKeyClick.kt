/*
 * Wraps the clicked digit in a Number pad-button event and sends it to the connection view model.
 * The integer passes through without any range check.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class NumberKeyClick(private val connectionViewModel: ConnectionViewModel) : (Int) -> Unit {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
