/*
 * Click handler that sends a tap to the connection view model as a Power pad-button event and
 * keeps no state of its own.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PowerButtonClick(private val viewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
