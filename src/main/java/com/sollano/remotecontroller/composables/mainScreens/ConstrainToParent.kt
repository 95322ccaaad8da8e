/*
 * Constrains a composable's four edges to the matching edges of its parent.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

// Links all four edges to the parent
internal object ConstrainToParent : (ConstrainScope) -> Unit {
	/**
	 * Linking opposite edges on both axes, with the default bias, centers the child in its parent.
	 */
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.top.linkTo(constrainAs.parent.top)
		constrainAs.bottom.linkTo(constrainAs.parent.bottom)
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
	}
}
