/*
 * Reports a touch pad cancel to the connection view model as a TouchPad event.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class TouchPadCancel(private val connectionViewModel: ConnectionViewModel) :
    () -> Unit {
    override fun invoke() {
        // Sends the fixed coordinates -1.0, -1.0 with the flag true, whereas TouchPadMove sends
        // real coordinates with false.
        connectionViewModel.onTouch(
            DPadBtnType.TouchPad(-1.0, -1.0),
            true
        )
    }
}
