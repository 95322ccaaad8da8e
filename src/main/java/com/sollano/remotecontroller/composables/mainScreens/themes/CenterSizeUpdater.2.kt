/*
 * Copies a laid-out element's measured pixel size into two Compose Dp states, converting through
 * the given Density, so any composable reading those states recomposes with the new size.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CenterSizeUpdater(
    private val density: Density,
    private val centerWState: MutableState<Dp>,
    private val centerHState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // Each dimension is taken from its own measured size.
        centerWState.value =
            density.run {
                // Pixels become dp by dividing by the density, e.g. 300 px at density 2.0 gives
                // 150.dp.
                it.size.width.toDp()
            }
        centerHState.value =
            density.run {
                it.size.height.toDp()
            }
    }
}
