/*
 * Links the top, bottom, start and end of a composable to the matching parent edges, constraining
 * it on both axes within the parent.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private object FillParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(anchor = it.parent.top)
        it.bottom.linkTo(anchor = it.parent.bottom)
        it.start.linkTo(anchor = it.parent.start)
        it.end.linkTo(anchor = it.parent.end)
    }
}
