/*
 * Constraint block that pins a composable to its parent's bottom-end corner by linking its end and
 * bottom edges.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndBottom : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.end.linkTo(constrainAs.parent.end)
		constrainAs.bottom.linkTo(constrainAs.parent.bottom)
	}
}
