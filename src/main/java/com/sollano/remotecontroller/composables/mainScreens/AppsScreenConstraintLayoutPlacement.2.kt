/*
 * Returns the placement block for a constraint layout: inside the placement scope it asks the
 * measurer to lay out the given measurables, using the shared map of placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

inline fun AppsScreenConstraintLayoutPlacement(measurer: Measurer2, measurables: List<Measurable>, placeableMap: MutableMap<Measurable, Placeable?>): Placeable.PlacementScope.() -> Unit  = placement@{
 with(measurer) {
  // this@placement passes the placement scope explicitly, since inside with(measurer) a bare this
  // would refer to the measurer.
  performLayout(this@placement, measurables, placeableMap)
 }
 Unit
}
