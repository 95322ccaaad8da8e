/*
 * A click callback that forwards each press as one Mute pad-button event to the given connection
 * view model.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class MuteKeyClickAlt(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Mute)
    }
}
