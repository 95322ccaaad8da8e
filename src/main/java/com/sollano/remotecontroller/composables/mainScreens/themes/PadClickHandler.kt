/*
 * Function object that forwards each directional-pad press, given as a DPadBtnType, straight to
 * the view model's onPadButtonClick.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class PadClickHandler(private val connectionViewModel: ConnectionViewModel) :
    (DPadBtnType) -> Unit {
    override fun invoke(it: DPadBtnType) {
        connectionViewModel.onPadButtonClick(it)
    }
}
