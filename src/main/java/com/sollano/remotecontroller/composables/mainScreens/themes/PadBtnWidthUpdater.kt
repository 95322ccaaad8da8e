package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Writes the reported width into state, so composables reading it recompose.
 */
private class PadBtnWidthUpdater(private val padBtnWidth: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }
}
