/*
 * Implements a MeasurePolicy that sizes a constraint layout with Measurer2, using a constraint set
 * and optimization level fixed at construction. The content and remeasure states are read inside
 * measure, so Compose reruns it when either changes.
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

class ConstraintLayoutMeasure7(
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
        // Passed to both performMeasure and performLayout, which links the two phases. It is
        // created fresh for every pass.
        val placeables = mutableMapOf<Measurable, Placeable?>()

        // Track the content for re-composition
        contentTracker.value

        // For example, a returned size of 360 by 640 yields a layout of exactly that many pixels.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )

        // Read the remeasure request to re-measure on request
        remeasureRequesterState.value

        // The placement block runs only after this measure call has returned its result.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = { with(measurer) { performLayout(measurables, placeables) } }
        )
    }
}
