/*
 * Handler that ends a touch-pad drag by calling the view model's onStopDrag.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class TouchPadStopDrag(private val connectionViewModel: ConnectionViewModel) : (() -> Unit) {
    override fun invoke() {
        connectionViewModel.onStopDrag()
    }
}
