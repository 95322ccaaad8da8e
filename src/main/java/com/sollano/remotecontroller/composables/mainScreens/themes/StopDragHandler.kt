/*
 * A no-argument callback that calls the connection view model's onStopDrag each time it is
 * invoked.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class StopDragHandler(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
