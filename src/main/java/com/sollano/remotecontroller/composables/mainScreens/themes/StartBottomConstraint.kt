/*
 * Pins a composable's start and bottom edges to its parent's, anchoring it to the bottom-start
 * corner.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private object StartBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = it.parent.start)
        it.bottom.linkTo(anchor = it.parent.bottom)
    }
}
