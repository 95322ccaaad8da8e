package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * If openKeyboard is null, invoking this does nothing.
 */
internal class OpenKeyboardAction(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    override fun invoke() {
        connectionViewModel.openKeyboard?.invoke()
    }
}
