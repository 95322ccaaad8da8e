/*
 * Keeps a shared card height equal to a laid-out element's measured width, converting pixels to Dp
 * through the given density.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CardHeightTracker(
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    /**
     * Every layout pass overwrites the value; for example, 300 px at density 2.0 gives 150.dp.
     */
    override fun invoke(it: LayoutCoordinates) {
        // The card height follows the measured width.
        cardHeight.value = with(density) { it.size.width.toDp() }
    }
}
