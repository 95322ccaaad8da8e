/*
 * Acts as the measure policy for a constraint layout and delegates the real work to Measurer2,
 * with the stored constraint set and optimization level. It reads two states during measurement,
 * so changing the tracked content or toggling the remeasure flag triggers a new pass. Children are
 * measured first and then placed by a block that reuses the same placeables map.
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

class ConstraintLayoutMeasure2(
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
        // Shared by measuring and placing. A new map on each pass keeps results from older passes
        // out.
        val placeables = mutableMapOf<Measurable, Placeable?>()

        // Track the content for re-composition
        contentTracker.value

        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )

        // Read the re-measure request to re-measure on request
        remeasureRequesterState.value

        // Width and height come straight from performMeasure, for example 400 by 250 pixels.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = { with(measurer) { performLayout(measurables, placeables) } }
        )
    }
}
