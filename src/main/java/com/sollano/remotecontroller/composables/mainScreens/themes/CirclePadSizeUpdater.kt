/*
 * Stores a laid-out element's measured pixel size, converted to Dp, in two Compose states whose
 * readers recompose on change.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class CirclePadSizeUpdater(
    private val density: Density,
    private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        layoutCoordinates.size.let {
            // Pixels become Dp through the density, so 300 px at density 2.0 gives 150.dp.
            circlePadHeight.value = density.run { it.height.toDp() }
            circlePadWidth.value = density.run { it.width.toDp() }
        }
    }
}
