package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class NumberPadClick(private val connectionViewModel: ConnectionViewModel) : (Int) -> Unit {
    override fun invoke(number: Int) {
        // Wraps any Int unchecked, so values outside 0–9 also reach onPadButtonClick.
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(number))
    }
}
