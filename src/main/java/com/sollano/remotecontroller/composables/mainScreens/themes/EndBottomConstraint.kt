/*
 * Pins a composable's end and bottom edges to its parent's, anchoring it to the bottom-end corner.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private object EndBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(anchor = it.parent.end)
        it.bottom.linkTo(anchor = it.parent.bottom)
    }
}
