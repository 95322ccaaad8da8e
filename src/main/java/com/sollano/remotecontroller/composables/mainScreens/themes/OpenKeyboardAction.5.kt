package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class OpenKeyboardAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        // Does nothing while openKeyboard is null.
        connectionViewModel.openKeyboard?.invoke()
    }
}
