/*
 * Callback that stores a reported pad button width in shared MutableState, so composables that
 * read that state recompose.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadBtnWidthSetter(
    private val padBtnWidth: MutableState<Dp>
): (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }
}
