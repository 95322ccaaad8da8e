/*
 * Forwards each D-pad button press, identified by its DPadBtnType, straight to the connection view
 * model's onPadButtonClick with no filtering.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class SecondThemeDPadClickHandler  constructor(
        private val connectionViewModel: ConnectionViewModel
) : Function1<DPadBtnType, Unit> {
    override fun invoke(dPadBtnType: DPadBtnType) {
        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
