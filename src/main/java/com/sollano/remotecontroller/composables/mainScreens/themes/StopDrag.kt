/*
 * No-argument callback that only calls the view model's onStopDrag and holds no state.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

private class StopDrag(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
