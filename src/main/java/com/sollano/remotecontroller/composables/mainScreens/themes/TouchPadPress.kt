/*
 * Press handler that calls onTouch with fixed coordinates of -1.0 and the flag true, unlike the
 * drag handler.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class TouchPadPress(private val connectionViewModel: ConnectionViewModel) : (() -> Unit) {
    override fun invoke() {
        connectionViewModel.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true)
    }
}
