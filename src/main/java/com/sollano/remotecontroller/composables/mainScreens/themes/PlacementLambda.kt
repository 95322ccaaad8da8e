/*
 * Runs a layout pass inside a placement scope by calling performLayout with the stored Measurer2
 * as receiver, on the given measurables and their placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLambda(private val measurer: Measurer2?,
                               private val measurables: List<Measurable>?,
                               private val placeableMap: Map<Measurable, Placeable>?
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // All three values are nullable but must be set before invocation; a null one throws
        // NullPointerException here.
        with(measurer!!) {
            scope.performLayout(measurables!!, placeableMap!!)
        }
    }
}
