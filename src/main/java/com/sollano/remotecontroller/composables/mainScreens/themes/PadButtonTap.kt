/*
 * Tap adapter for d-pad buttons. Like the click and select adapters, it hands the button type
 * straight to onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class PadButtonTap(
    private val connectionViewModel: ConnectionViewModel,
) : (DPadBtnType) -> Unit {
    override operator fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
