/*
 * Adapts any DPadBtnType into a view-model click, so one callback instance can serve every pad
 * button unchanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonHandler(
    private val connectionViewModel: ConnectionViewModel
) : (DPadBtnType) -> Unit {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
