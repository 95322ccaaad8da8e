/*
 * Measures a laid-out element's pixel size and writes it, converted to Dp, into two shared
 * MutableState values that other composables can read.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CirclePadSizeMeasurer(
    private val density: Density,
    private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>
): (LayoutCoordinates) -> Unit {
    override fun invoke(
        layoutCoordinates: LayoutCoordinates
    ) {
        // The result depends on density. For example, at density 2.0 a height of 300 px becomes
        // 150.dp.
        circlePadHeight.value = with(density) { layoutCoordinates.size.height.toDp() }
        circlePadWidth.value = with(density) { layoutCoordinates.size.width.toDp() }
    }
}
