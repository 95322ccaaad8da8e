/*
 * Layout callback that converts a measured element's pixel size to Dp with the given density and
 * writes the width and height into two shared states.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CenterSizeMeasure(
    private val density: Density,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        // Pixels are divided by the density factor, so at density 2.0 a width of 300 px becomes
        // 150 dp.
        centerW.value = with(density) { it.size.width.toDp() }
        centerH.value = with(density) { it.size.height.toDp() }
    }

}
