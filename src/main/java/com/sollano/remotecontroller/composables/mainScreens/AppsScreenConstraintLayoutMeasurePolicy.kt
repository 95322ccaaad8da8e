/*
 * Measures the children through the Measurer2 against the inline constraint set, then returns a
 * layout of the solved size. Its placement block positions the same placeables. Reading
 * contentTracker and remeasureRequesterState inside measure subscribes this pass to both states. A
 * write from the content lambda or a toggle from the remeasure function therefore triggers a new
 * measure.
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

class AppsScreenConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Filled by performMeasure and handed to the placement block, so placement uses exactly
        // the placeables measured here.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read only to register the dependency; the value itself is unused.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Same dependency read, for toggles made by the remeasure function.
        remeasureRequesterState.value
        return layout(
            layoutSize.width, layoutSize.height,
            placementBlock = AppsScreenConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
    }
}
