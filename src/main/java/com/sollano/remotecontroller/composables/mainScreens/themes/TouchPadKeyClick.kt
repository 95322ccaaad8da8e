/*
 * Sends each DPadBtnType the touch pad reports to onPadButtonClick, so one instance can serve
 * every touch-pad key.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class TouchPadKeyClick(
    private val connectionViewModel: ConnectionViewModel,
): (DPadBtnType) -> Unit {

    override fun invoke(dPadBtnType: DPadBtnType) {

        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
