/*
 * Measures and places the children of a constraint layout. measure has the Measurer2 size every
 * child against the inline-DSL constraint set, then returns a layout of the resulting width and
 * height whose placement block asks the same measurer to position them. Reading both MutableState
 * values inside measure subscribes this pass to them, so a change to either one makes Compose
 * measure again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Shared between measuring and placing the children
        val placeableMap = LinkedHashMap<Measurable, Placeable>()

        contentTracker.value // Track content to be remeasured

        // Measures the ConstraintSet and returns the size of the Layout; e.g. (w,h)
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        remeasureRequesterState.value // Used only to track for when to remeasure

        // The placement lambda runs later, in the placement phase, and reads the same placeableMap
        // that performMeasure filled, which is why the map is created before measuring and shared
        // by both steps.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
