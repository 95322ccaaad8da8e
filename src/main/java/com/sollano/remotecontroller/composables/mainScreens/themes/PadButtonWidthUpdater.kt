/*
 * Writes a reported pad button width into a caller-owned state, replacing the old value so that
 * readers of the state recompose.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PadButtonWidthUpdater(
    private val padBtnWidthState: MutableState<Dp>,
) : (Dp) -> Unit {
    override fun invoke(width: Dp) {
        padBtnWidthState.value = width  // store button width
    }
}
