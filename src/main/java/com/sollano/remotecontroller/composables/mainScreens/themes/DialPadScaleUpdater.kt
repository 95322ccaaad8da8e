/*
 * Fits a w×h pad inside the center area less 24dp vertically and 12dp horizontally, taking the
 * smaller ratio. For example, center 224×112dp with a 100×100dp pad gives min(2.0, 1.0) = 1.0.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

private class DialPadScaleUpdater(
    private val centerH: MutableState<Dp>,
    private val centerW: MutableState<Dp>,
    private val dialPadScale: MutableFloatState
) : (Dp, Dp) -> Unit {
    override fun invoke(h: Dp, w: Dp) {
        val scaleH = (centerH.value - 24.dp).value / h.value
        val scaleW = (centerW.value - 12.dp).value / w.value
        dialPadScale.floatValue = min(scaleH, scaleW)
    }

}
