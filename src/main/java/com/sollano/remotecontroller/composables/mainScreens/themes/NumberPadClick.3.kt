/*
 * Click handler that sends the pressed number to the view model's onPadButtonClick, wrapped as a
 * DPadBtnType.Number.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class NumberPadClick(private val connectionViewModel: ConnectionViewModel) : ((Int) -> Unit) {
    override fun invoke(number: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
