/*
 * Measure policy for a ConstraintLayout that passes the children and incoming constraints to
 * Measurer2. The measurer solves the constraint set and fills a map of placeables. The policy then
 * reports the solved size and leaves placement to SecondThemeLambda13PlacementLayout, which uses
 * that same map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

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

internal class SecondThemeLambda13MeasurePolicy constructor(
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
        // performMeasure fills this map and placement reads it again, so the measure and layout
        // passes share one mapping.
        val linkedHashMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a remeasure.
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            linkedHashMap,
            optimizationLevel
        )
        // Reading this toggle during measure subscribes to it, so a remeasure action that flips it
        // makes this policy run again.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = SecondThemeLambda13PlacementLayout(measurer, measurables, linkedHashMap)
        )
    }
}
