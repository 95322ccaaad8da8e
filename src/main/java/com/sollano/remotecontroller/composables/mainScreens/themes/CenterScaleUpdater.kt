/*
 * Computes a scale factor that enlarges the dial pad to fill the center area, reading sizes from
 * shared Compose state and writing the result into dialPadScale.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import kotlinx.coroutines.CoroutineScope

internal class CenterScaleUpdater(
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val dialPadOriginalSize: MutableState<DpSize>,
    private val dialPadScale: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the larger of the two center dimensions minus a fixed 150 dp margin, so a 400x300
        // dp center gives 250 dp.
        val centerSize = max(centerW.value, centerH.value) - 150.dp
        val dialPadSize = max(
            dialPadOriginalSize.value.width,
            dialPadOriginalSize.value.height
        )
        // Only scale the dial pad up when it is smaller than the free center area
        if (dialPadSize < centerSize) {
            // A 200x180 dp pad against a 250 dp center gives 250 / 200 = 1.25. When the pad is not
            // smaller, the previous scale is left unchanged rather than reset.
            val scale = centerSize.value / dialPadSize.value
            dialPadScale.floatValue = scale
        }
    }
}
