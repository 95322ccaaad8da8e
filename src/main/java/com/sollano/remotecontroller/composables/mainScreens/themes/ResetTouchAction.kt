/*
 * No-argument callback that sends a TouchPad event with both coordinates at -1.0 and the flag set
 * to true to the ConnectionViewModel's onTouch.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class ResetTouchAction(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
    }
}
