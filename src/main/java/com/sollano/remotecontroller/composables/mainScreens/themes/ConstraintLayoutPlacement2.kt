package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places children using a map that must come from measuring these same measurables.
 */
class ConstraintLayoutPlacement2(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) =
        measurer.performLayout(scope, measurables, placeableMap)
}
