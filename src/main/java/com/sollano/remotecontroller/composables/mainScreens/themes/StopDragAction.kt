package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

private class StopDragAction(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        // Takes no coordinates, unlike the touch actions.
        connectionViewModel.onStopDrag()
    }
}
