/*
 * Sends the view model a TouchPad event at fixed coordinates (-1.0, -1.0) with the flag true,
 * unlike MoveTouchPad, which passes false.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class ResetTouchPad(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
    }
}
