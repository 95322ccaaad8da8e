/*
 * A measure policy that passes the children to Measurer2 to be sized under the inline constraint
 * set, and then to be placed. It reads two shared states, contentTracker and
 * remeasureRequesterState. A write to either state from SixthThemeConstraintContent or
 * SixthThemeRemeasureAction causes this measure to run again.
 */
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

import java.util.LinkedHashMap

class SixthThemeMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map for each pass. performMeasure fills it, and performLayout reads it, so both
        // calls must use the same map instance.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // This value is discarded. The read itself registers this measure as a dependent of
        // contentTracker.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        remeasureRequesterState.value // just so we register the state read
        // Layout is sized to the result of performMeasure, and placement is left to the same
        // measurer.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }

}
