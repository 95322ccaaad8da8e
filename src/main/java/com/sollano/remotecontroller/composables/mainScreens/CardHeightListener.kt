/*
 * Copies the laid-out width of a composable into shared height state, converting pixels to dp with
 * the given density.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CardHeightListener(
    private val density: Density,
    private val cardHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    // The card height follows the measured card width.
    override fun invoke(coordinates: LayoutCoordinates) {
        // At density 2.0, a width of 300 px becomes 150.dp.
        cardHeight.value = with(receiver = density) { coordinates.size.width.toDp() }
    }
}
