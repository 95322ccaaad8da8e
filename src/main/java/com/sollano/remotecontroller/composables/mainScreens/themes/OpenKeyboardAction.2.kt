package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class OpenKeyboardAction(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    override fun invoke() {
        // When openKeyboard is null, the safe call does nothing.
        connectionViewModel.openKeyboard?.invoke()
    }
}
