/*
 * Sends the tapped D-pad button type to ConnectionViewModel.onPadButtonClick, the same call that
 * DPadButtonPress makes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadButtonTap(
    private val connectionViewModel: ConnectionViewModel
) : Function1<DPadBtnType, Unit> {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
