/*
 * A zero-argument click handler that always sends DPadBtnType.Power through the connection view
 * model, like MuteButtonClick with a different fixed button.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PowerButtonClick(
    private val connectionViewModel: ConnectionViewModel
): () -> Unit {

    override fun invoke() {

        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
