/*
 * Wraps the home action in a no-argument callback that forwards a DPadBtnType.Home click to the
 * connection view model.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class HomeButtonAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Home)
    }
}
