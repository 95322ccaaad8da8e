/*
 * Constraint block that pins a composable to its parent's bottom-start corner by linking its start
 * and bottom edges.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartBottom : (ConstrainScope) -> Unit {
	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.bottom.linkTo(constrainAs.parent.bottom)
	}
}
