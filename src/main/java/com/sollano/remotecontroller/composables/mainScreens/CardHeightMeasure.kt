/*
 * Converts a laid-out element's measured pixel width to dp and writes it into shared Compose state
 * each time it is invoked.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CardHeightMeasure(
    private val density: Density,
    private val cardHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        cardHeight.value = density.run {
            // At density 2, a width of 360 px becomes 180 dp.
            coordinates.size.width.toDp()
        }
    }
}
