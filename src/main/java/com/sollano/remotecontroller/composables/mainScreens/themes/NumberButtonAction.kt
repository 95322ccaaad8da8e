/*
 * Int callback that wraps the given value in a Number pad button type and forwards it to the
 * ConnectionViewModel, with no range check here.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

private class NumberButtonAction(
    private val connectionViewModel: ConnectionViewModel,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        connectionViewModel.onPadButtonClick(DPadBtnType.Number(it))
    }
}
