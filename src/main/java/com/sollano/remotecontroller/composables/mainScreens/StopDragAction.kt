/*
 * Forwards a drag-end event to ConnectionViewModel.onStopDrag. It takes no arguments and keeps no
 * state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class StopDragAction(
    private val connectionViewModel: ConnectionViewModel,
): () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
