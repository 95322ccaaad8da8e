/*
 * Sets dialPadScale to the smaller of two ratios: the available center height minus 24dp over the
 * pad height, and the available width minus 12dp over the pad width.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

internal class DialPadScaleCalculator(
    private val centerH: MutableState<Dp>,
    private val centerW: MutableState<Dp>,
    private val dialPadScale: MutableFloatState
) :
    ((Dp, Dp) -> Unit) {
    override fun invoke(p1: Dp, p2: Dp) {
        // For example, a center height of 224dp and a pad height p1 of 200 give a ratio of 1.0;
        // with a width ratio of 2.0, the scale is 1.0.
        val scaleY = (centerH.value - 24.dp) / p1.value
        val scaleX = (centerW.value - 12.dp) / p2.value
        dialPadScale.floatValue = min(scaleY.value, scaleX.value)
    }
}
