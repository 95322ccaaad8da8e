/*
 * Converts a laid-out element's pixel size to Dp with the density fixed at construction, then
 * writes width and height into two caller-owned states so that anything reading them recomposes
 * with the new size.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CenterSizeMeasurer(
    private val density: Density,
    private val centerWState: MutableState<Dp>,
    private val centerHState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(entry: LayoutCoordinates) {
        centerWState.value = with(density) { entry.size.width.toDp() }
        centerHState.value = with(density) { entry.size.height.toDp() }
    }
}
