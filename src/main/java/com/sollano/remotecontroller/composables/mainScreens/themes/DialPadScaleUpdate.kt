/*
 * Sets the dial pad scale factor from the measured center height each time it is called with a
 * pair of sizes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class DialPadScaleUpdate(
    private val centerH: MutableState<Dp>,
    private val dialPadScale: MutableFloatState
) : (Dp, Dp) -> Unit {
    override fun invoke(first: Dp, second: Dp) {
        // The scale is the center height divided by the first argument, and the second argument is
        // unused; for example, 300dp over 400dp gives 0.75.
        val newMetric = centerH.value.value / first.value
        dialPadScale.floatValue = newMetric
    }
}
