/*
 * Measures and places the children of a Compose constraint layout by handing both steps to
 * Measurer2. The measure pass fills a placeable map and gets back a size. The layout's placement
 * action then reads that same map to position each child. Reading the two MutableState values
 * inside measure makes the pass run again when either of them changes.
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

class ConstraintLayoutMeasurePolicy(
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
        // Created anew for each measure pass. performMeasure fills it, and the placement action
        // reads it after measure has returned.
        val placeableMap = mutableMapOf<Any, Placeable>()
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        }
        // Read so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value
        // The layout's width and height come from the size that performMeasure returned.
        return with(size) {
            layout(width, height) {
                ConstraintLayoutPlacementAction(
                    measurer = measurer,
                    measurables = measurables,
                    placeableMap = placeableMap
                ).invoke(this)
            }
        }
    }
}
