/*
 * Measures and places a layout's children as a Compose MeasurePolicy by handing the work to a
 * Measurer2 and a ConstraintSetForInlineDsl, with the suppressions letting it use internal members
 * of the ConstraintLayout compose library. In each pass, performMeasure fills a map with
 * placeables and returns the layout size. performLayout then places the children from that same
 * map, so measuring must finish before placement. The two state reads tie remeasuring to content
 * changes and to remeasure requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class CrossShapeConstraintLayout2(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2, private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>
):MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Placeables of the measured children, keyed by their measurable.
        val placeHolders = mutableMapOf<Measurable, Placeable>()
        val layoutSize: IntSize
        // Read contentTracker.value so compose remeasures when the content is recomposed.
        contentTracker.value
        layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, placeHolders, optimizationLevel
        )
        val width = layoutSize.width
        val height = layoutSize.height
        // Read remeasureRequesterState.value so compose remeasures when a remeasure is requested.
        remeasureRequesterState.value
        // The placement block runs after measure returns and reads the placeables that
        // performMeasure stored in placeHolders.
        return layout(width, height) {
            with(measurer) { performLayout(measurables, placeHolders) }
        }
    }
}
