/*
 * Callback that stores each reported pad button width in a shared Dp state, so composables that
 * read it recompose with the new width.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadBtnWidthChange(
    private val padBtnWidth: MutableState<Dp>
) : Function1<Dp, Unit> {
    override fun invoke(width: Dp) {
        padBtnWidth.value = width
    }
}
