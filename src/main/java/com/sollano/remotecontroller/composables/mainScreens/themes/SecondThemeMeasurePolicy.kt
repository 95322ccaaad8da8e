/*
 * Measures and places the children of the second theme's constraint layout by delegating to the
 * constraint measurer. Measuring collects a placeable for each child, and placement lays out those
 * same placeables. Reading the two shared states during measure makes writes from the content and
 * from the remeasure requester trigger a new measure.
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

class SecondThemeMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
    ): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled while measuring and reused when placing
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The value is unused; reading it inside measure subscribes this layout, so each write by
        // the content causes a remeasure.
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // This read works the same way: any write to the requester state forces this layout to
        // measure again.
        remeasureRequesterState.value
        // The layout size comes from the measurer's result, which already accounts for the
        // incoming constraints.
        return layout(
            width = measureResult.width,
            height = measureResult.height,
            placementBlock = { with(measurer) { performLayout(measurables, placeableMap) }
            }
        )
    }
}
