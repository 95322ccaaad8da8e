/*
 * A no-argument click action that always sends the Power button through the same onPadButtonClick
 * path as D-pad presses.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PowerClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Power)
    }
}
