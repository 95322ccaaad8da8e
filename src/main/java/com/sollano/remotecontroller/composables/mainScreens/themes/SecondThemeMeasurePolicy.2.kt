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

/**
 * Measures through the ConstraintLayout measurer. The state reads inside measure cause a remeasure
 * when those states change.
 */
internal class SecondThemeMeasurePolicy(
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
        // performMeasure fills this map and performLayout reads it, so both must use this same
        // instance.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()

        // Read so that content changes trigger a remeasure.
        contentTracker.value

        val size = measurer.performMeasure(
                constraints, this.layoutDirection, constraintSet, measurables, placeables,
                optimizationLevel
        )

        // Read after measuring so that the remeasure action's flag flip forces another measure
        // pass.
        remeasureRequesterState.value

        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
