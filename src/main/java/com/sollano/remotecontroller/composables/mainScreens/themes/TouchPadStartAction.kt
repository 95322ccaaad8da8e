/*
 * Starts a touch-pad gesture by sending the view model a TouchPad event at -1.0, -1.0, with true
 * as onTouch's second argument.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadStartAction(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    override fun invoke() {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
    }
}
