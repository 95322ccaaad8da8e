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

/**
 * Measure policy that hands measuring and placement to Measurer2 using the inline constraint set.
 */
internal class ConstraintMeasurePolicy(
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
        // A fresh map each pass; performMeasure fills it and placement reads it.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading the tracker here subscribes this measure to it, so content written during
        // composition triggers a remeasure.
        contentTracker.value
        val intSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Mark the remeasureRequesterState as read in this scope so that
        // we remeasure every time we get a request.
        remeasureRequesterState.value
        // The layout takes the size the measurer computed; placement reuses this pass's
        // measurables and placeables.
        return layout(width = intSize.width, height = intSize.height, placementBlock = PlacementHandler(measurer, measurables, placeables))
    }
}
