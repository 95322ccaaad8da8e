/*
 * Measures the constraint layout's children through a Measurer2 and passes placement on to
 * ThirdThemeLayoutPlacement. Each pass fills a fresh measurable-to-placeable map, which the
 * placement block then reads, so placement uses exactly what this measure produced. Reading the
 * two shared states inside measure ties remeasuring to content changes and to remeasure requests.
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

class ThirdThemeConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map for each pass, so placement never sees placeables left over from an earlier
        // measure.
        val placeableMap =
            mutableMapOf<Measurable, Placeable>()
        // The value is unused; the read makes writes from the content composables invalidate this
        // measure.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        remeasureRequesterState.value // read so that changes to it trigger a remeasure
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = ThirdThemeLayoutPlacement(measurer, measurables, placeableMap)

        )
    }
}
