/*
 * This layout callback converts the measured pixel width to Dp with the given density. It writes
 * the result into two shared states, so their readers recompose.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class MeasureCenterSize(
    private val density: Density,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(it: LayoutCoordinates) {
        // Both dimensions are taken from the measured width.
        with(density) {
            centerW.value = it.size.width.toDp()
            // Reusing the width keeps the center area square. For example, 300 px at density 2
            // gives 150.dp for both states.
            centerH.value = it.size.width.toDp()
        }
    }
}
