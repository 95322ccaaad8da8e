/*
 * Click handler that calls the view model's openKeyboard callback when it is set, and does nothing
 * when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class OpenKeyboardClick(
    private val connectionViewModel: ConnectionViewModel
) : Function0<Unit> {
    override fun invoke() {
        connectionViewModel.openKeyboard?.invoke()
    }
}
