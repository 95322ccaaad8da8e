/*
 * Serves as an onGloballyPositioned callback and writes the laid-out pixel width, converted
 * through the density, into the shared height state, so every reader recomposes. For example,
 * 300px at density 2.0 gives 150dp.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class CardHeightMeasurer(
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        // Card height follows the card's measured width.
        cardHeight.value = with(density) { coordinates.size.width.toDp() }
    }
}
