/*
 * Places the measured children by passing the measurables and their placeable map to the
 * measurer's performLayout. The suppression lets this file call internal ConstraintLayout members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class FifthDialPadPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable?, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope that is declared inside Measurer2, so it
        // can only be called within with(measurer).
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
