/*
 * Zero-argument click action that always sends DPadBtnType.Power through
 * ConnectionViewModel.onPadButtonClick. It holds only the view model reference and no other state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PowerClickAction(
    private val connectionViewModel: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(
            DPadBtnType.Power
        )
    }
}
