/*
 * A no-argument callback that forwards a Mute pad button press to the held ConnectionViewModel
 * each time it is invoked.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class MuteAction(
    private val connectionViewModel: ConnectionViewModel,
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Mute)
    }
}
