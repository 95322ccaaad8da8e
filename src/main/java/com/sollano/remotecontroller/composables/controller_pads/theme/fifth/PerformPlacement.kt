@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Callback to perform placement of reference composables after measurement
 *
 * @param measurer the layout measurer which performs the layout
 * @param measurables measurables of the children
 * @param placeableMap measured placeables for the children
 */
private class PerformPlacement(
   private val measurer: Measurer2, // The layout measurer which performs the layout
   private val measurables: List<Measurable>,
   private val placeableMap: Map<Measurable, Placeable?>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Place everything on the screen
     *
     * @param scope the layout placement scope which is used to resolve children positions.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Placement is handed entirely to the measurer. Entries in placeableMap may be null, and
        // the measurer receives the map as is.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
