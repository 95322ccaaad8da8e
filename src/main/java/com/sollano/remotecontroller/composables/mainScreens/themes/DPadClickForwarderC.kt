/*
 * Relays each D-pad button type directly to onPadButtonClick on the given ConnectionViewModel,
 * with no filtering or stored state between calls.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class DPadClickForwarderC(private val connectionViewModel: ConnectionViewModel) : (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
