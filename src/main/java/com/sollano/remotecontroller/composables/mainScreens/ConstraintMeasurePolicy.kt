/*
 * Measures a constraint layout. Each pass builds a fresh placeable map, asks Measurer2 to measure
 * all children against the inline constraint set and the incoming constraints, and returns a
 * layout of the size it computes. Placement is then left to ConstraintPlacementBlock, which gets
 * the same measurables and map. Reading contentTracker and remeasureRequesterState inside measure
 * subscribes this pass to both states, so writes to either lead to a new measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The map is handed to both performMeasure and the placement block, so placement uses the
        // placeables from this same pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable?>()
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel,
        )
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintPlacementBlock(measurer, measurables, placeableMap))
    }
}
