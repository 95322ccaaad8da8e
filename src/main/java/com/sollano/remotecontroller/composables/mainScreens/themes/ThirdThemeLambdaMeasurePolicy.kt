/*
 * Measure policy for a ConstraintLayout built from an inline-DSL constraint set. Each pass hands
 * sizing to Measurer2.performMeasure and placement to performLayout, linked by a map created fresh
 * per pass: measuring fills it with placeables and placement reads them back. contentTracker and
 * remeasureRequesterState are read only for the read itself, so a change to either state
 * invalidates this measurement. Flipping that boolean, as the requester classes do, forces a new
 * pass.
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

class ThirdThemeLambdaMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val measurableToPlaceable = mutableMapOf<Measurable, Placeable>()
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                measurableToPlaceable,
                optimizationLevel
            )
        // Read here so that toggling the requester state schedules another measure pass.
        remeasureRequesterState.value
        // Reports the size returned by performMeasure; children are placed only once measuring has
        // filled the map.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, measurableToPlaceable) }
        }
    }
}
