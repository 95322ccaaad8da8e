/*
 * Runs after each layout of a card and converts its pixel width to Dp. For example, 300 px at
 * density 2.0 becomes 150.dp, which is written into the shared height state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Stores the measured card width as the card height
internal class CardPositionTracker(
	private val density: Density, private val cardHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
	override fun invoke(coordinates: LayoutCoordinates) {
		cardHeight.value = with(density) { coordinates.size.width.toDp() }
	}
}
