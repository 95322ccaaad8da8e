/*
 * Ends a touch-pad gesture by calling the view model's onStopDrag, with no coordinates passed.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class TouchPadStopAction(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
