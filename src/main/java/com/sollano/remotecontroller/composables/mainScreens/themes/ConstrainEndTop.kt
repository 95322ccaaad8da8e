/*
 * Constraint block that pins a composable to its parent's top-end corner by linking its end and
 * top edges.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndTop : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.end.linkTo(constrainAs.parent.end)
		constrainAs.top.linkTo(constrainAs.parent.top)
	}
}
