@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintMeasurePolicy(
        private val state: MutableState<Boolean>,
        private val measurer: Measurer2,
        private val constraintSet: ConstraintSetForInlineDsl,
        private val optimizationLevel: Int,
        private val remeasureRequesterState: MutableState<Boolean>
): MeasurePolicy
{
    override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
    ): MeasureResult {

        // performMeasure fills this map, and the same instance must reach PlacementLambda, which
        // reads it later to place each child.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()

        // Read so that changes to this state trigger a remeasure
        state.value

        // Measures every child against the constraint set; the returned size becomes this layout's
        // own width and height.
        val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
        )

        // Read so that remeasure requests trigger a remeasure
        remeasureRequesterState.value

        // Placement is deferred, so this lambda runs after measure returns.
        val placeRef = PlacementLambda(measurer, measurables,placeableMap)
        val layout =  layout(size.width,size.height,placeRef)


        return layout
    }

}
