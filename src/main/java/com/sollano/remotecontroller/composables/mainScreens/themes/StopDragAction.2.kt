/*
 * Wraps the end-of-drag notification in a no-argument callback that calls onStopDrag on the view
 * model.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class StopDragAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
