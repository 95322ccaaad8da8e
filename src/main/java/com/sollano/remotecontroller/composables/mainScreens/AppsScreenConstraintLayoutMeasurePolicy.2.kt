@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

inline fun AppsScreenConstraintLayoutMeasurePolicy(contentTracker: MutableState<Unit>, measurer: Measurer2, constraintSet: ConstraintSetForInlineDsl , optimizationLevel: Int, remeasureRequesterState: MutableState<Boolean>)  = MeasurePolicy { measurables, constraints ->
 val placeables = mutableMapOf<Measurable, Placeable?>()
 // The value is read only to subscribe. Measurement then reruns whenever the content writes the
 // tracker.
 contentTracker.value
 val size = with(measurer) {
  performMeasure(
   constraints, this@MeasurePolicy.layoutDirection, constraintSet, measurables, placeables, optimizationLevel
  )
 }
 // Reading this flag lets the remeasure lambda force a new measure pass by toggling it.
 remeasureRequesterState.value
 layout(size.width, size.height, placementBlock = AppsScreenConstraintLayoutPlacement(measurer = measurer, measurables = measurables, placeableMap = placeables))
}
