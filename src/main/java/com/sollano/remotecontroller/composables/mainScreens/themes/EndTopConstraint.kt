/*
 * Pins a composable's end and top edges to its parent's, anchoring it to the top-end corner.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private object EndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(anchor = it.parent.end)
        it.top.linkTo(anchor = it.parent.top)
    }
}
