/*
 * Links all four edges to the parent's matching edges, centering the element; one stateless object
 * serves every layout.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope

internal object FullSizeConstraints : (ConstrainScope) -> Unit {

	override fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			top.linkTo(parent.top)
			bottom.linkTo(parent.bottom)
			start.linkTo(parent.start)
			end.linkTo(parent.end)
		}
	}
}
