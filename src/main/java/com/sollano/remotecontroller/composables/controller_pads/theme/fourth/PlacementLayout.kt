/*
 * Adapts a Measurer2 into a placement lambda: when invoked in a PlacementScope it calls
 * performLayout with the stored measurables and placeableMap; the file-wide suppression permits
 * using internal ConstraintLayout members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

	override fun invoke(scope: Placeable.PlacementScope) {
		with(measurer) {
			scope.performLayout(measurables, placeableMap)
		}
	}
}
