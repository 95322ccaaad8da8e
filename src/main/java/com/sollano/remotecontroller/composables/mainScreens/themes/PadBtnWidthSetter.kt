/*
 * Stores each received Dp in the padBtnWidth state, where its readers see the new width.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class PadBtnWidthSetter(private val padBtnWidth: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(value: Dp) {
        padBtnWidth.value = value
    }
}
