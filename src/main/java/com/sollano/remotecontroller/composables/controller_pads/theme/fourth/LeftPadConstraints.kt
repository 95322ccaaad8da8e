/*
 * Centers an element vertically in the parent and places it after centerPad by linking its start
 * to centerPad's end; no end link is set.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LeftPadConstraints(
	private val centerPad: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

	override fun invoke(constrainAs: ConstrainScope) {
		with(constrainAs) {
			top.linkTo(parent.top)
			start.linkTo(centerPad.end)
			bottom.linkTo(parent.bottom)
		}
	}
}
