package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class CardHeightListener(
    private val density: Density,
    private val cardHeightState: MutableState<Dp>,
) : kotlin.Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        // Stores the laid-out width as the card height, converted from pixels to Dp with the given
        // density.
        appsScreenLambda2(cardHeightState, with(density) { it.size.width.toDp() })
    }
}
