/*
 * A constraint block that places a composable directly below topLayout, with its start and end
 * pinned to the parent's edges.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowTopLayout(
    private val topLayout: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {

        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.top.linkTo(topLayout.bottom)
        // Without fillToConstraints the width would wrap its content instead of stretching between
        // the two edges.
        constrain.width = Dimension.fillToConstraints
    }
}
