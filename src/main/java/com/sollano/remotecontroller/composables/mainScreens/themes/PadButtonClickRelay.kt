/*
 * Sends each pad button type unchanged to the connection view model's click handler, the same
 * behaviour as the forwarder of the same shape.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadButtonClickRelay(
    private val connectionViewModel: ConnectionViewModel,
) : (DPadBtnType) -> Unit {
    override fun invoke(btnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(btnType)
    }
}
