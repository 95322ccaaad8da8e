package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class NumberPadClick(private val connectionViewModel: ConnectionViewModel) :
    (Int) -> Unit {
    override fun invoke(number: Int) {
        // Each digit tap is wrapped as a Number button and sent through the pad-click path.
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }

}
