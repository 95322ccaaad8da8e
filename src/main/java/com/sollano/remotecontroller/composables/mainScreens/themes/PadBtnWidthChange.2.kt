package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class PadBtnWidthChange(private val padBtnWidthDelegate: MutableState<Dp>) :
    (Dp) -> Unit {
    /**
     * Each reported width goes to setPadBtnWidth along with the shared state holder.
     */
    override fun invoke(width: Dp) {
        setPadBtnWidth(padBtnWidthDelegate, width)
    }
}
