package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Any, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Delegates all child placement to measurer, passing these measurables and their
        // Placeables in this placement scope.
        measurer.performLayout(
            scope,
            measurables,
            placeableMap
        )
    }
}
