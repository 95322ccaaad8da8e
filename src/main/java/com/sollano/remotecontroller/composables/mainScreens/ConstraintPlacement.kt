@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measureRoutineContent: List<Measurable>,
    private val placeRoutineContent: Map<Measurable, Placeable?>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Delegates placement to the measurer, which positions each measurable using the placeables
     * from the measure pass.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measureRoutineContent, placeRoutineContent) }
    }
}
