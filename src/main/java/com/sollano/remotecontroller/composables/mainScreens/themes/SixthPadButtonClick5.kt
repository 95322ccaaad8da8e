/*
 * Adapts a ConnectionViewModel to a (DPadBtnType) -> Unit callback that passes each pressed pad
 * button to onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class SixthPadButtonClick5(private val connectionViewModel: ConnectionViewModel) :
    (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
