/*
 * Forwards whichever DPadBtnType a number-pad key reports to onPadButtonClick, with a body
 * identical to PadKeyClick and TouchPadKeyClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

class NumPadKeyClick(
    private val connectionViewModel: ConnectionViewModel
): (DPadBtnType) -> Unit {

    override fun invoke(dPadBtnType: DPadBtnType) {

        connectionViewModel.onPadButtonClick(dPadBtnType)
    }
}
