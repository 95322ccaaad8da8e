/*
 * Placement lambda for a custom layout: invoking it with a PlacementScope passes the measurables
 * and their measured placeables to the measurer's performLayout. The measurer does the actual
 * positioning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class TutorialPlacementAction(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout, an extension on PlacementScope declared in the
        // measurer, into scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
