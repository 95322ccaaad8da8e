/*
 * Places already-measured children during layout by delegating to the constraint measurer. It
 * holds the measurer, the child measurables and their measured placeables, then runs the
 * measurer's layout pass inside the placement scope. The suppressions give access to the library's
 * internal measurer type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is an extension declared inside the measurer, so with(measurer) is needed
        // to call it on the placement scope.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
