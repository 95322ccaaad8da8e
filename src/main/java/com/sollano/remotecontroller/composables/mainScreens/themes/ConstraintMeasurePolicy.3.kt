/*
 * Measures and places the children by delegating to Measurer2. The pass is redone whenever
 * contentTracker or remeasureRequesterState changes, because both are read inside it.
 * performMeasure fills the placeables map for the incoming constraints. The layout is then sized
 * to the measured width and height, and it places the children through performLayout using that
 * same map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.unit.Constraints

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        // A new map is made for each pass, filled during measuring and read again while placing.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // State reads so that changes trigger a re-measure
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // The state is read after measuring, which still subscribes this pass to it.
        remeasureRequesterState.value
        // The placement block must reuse the same measurables and placeables that the measure step
        // filled.
        return layout(measureResult.width, measureResult.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
