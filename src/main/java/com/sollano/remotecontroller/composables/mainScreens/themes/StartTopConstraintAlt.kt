/*
 * Links a composable's start and top edges to the parent's, placing it in the top-start corner.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

private object StartTopConstraintAlt : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = it.parent.start)
        it.top.linkTo(anchor = it.parent.top)
    }
}
