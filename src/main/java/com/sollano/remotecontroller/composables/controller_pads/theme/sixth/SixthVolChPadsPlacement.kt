/*
 * Placement block that hands child positioning to a constraint layout measurer, which places each
 * measurable using the placeables it was given. The suppressions let this code reach members the
 * library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class SixthVolChPadsPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension of the measurer on the placement scope, so it can
        // only be called with the measurer as receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) };
    }
}
