/*
 * A zero-argument click handler that always sends DPadBtnType.Mute to the connection view model's
 * onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class MuteButtonClick(
    private val connectionViewModel: ConnectionViewModel
): () -> Unit {

    override fun invoke() {

        connectionViewModel.onPadButtonClick(DPadBtnType.Mute)
    }
}
