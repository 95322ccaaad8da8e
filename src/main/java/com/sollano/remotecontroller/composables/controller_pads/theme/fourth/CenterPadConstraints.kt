/*
 * Centers an element vertically in the parent and places it before centerPad by linking its end to
 * centerPad's start.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterPadConstraints(
	private val centerPad: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

	override fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			top.linkTo(parent.top)
			end.linkTo(centerPad.start)
			bottom.linkTo(parent.bottom)
		}
	}
}
