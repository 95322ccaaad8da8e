/*
 * Reads the view model's openKeyboard handler at each invocation and runs it, doing nothing while
 * that handler is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

private class OpenKeyboardAction(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.openKeyboard?.invoke()
    }
}
