/*
 * Holds a MutableState<Dp> and, when invoked with a width, writes that width into it.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class PadBtnWidthUpdater(private val padBtnWidth: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }

}
