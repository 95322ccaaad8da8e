/*
 * Places a ConstraintLayout child directly below topLayout and stretches it between the parent's
 * start and end edges.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BelowTopLayoutConstraint(private val topLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(topLayout.bottom)
        // Without this, the start and end links would only center the child horizontally.
        scope.width = Dimension.fillToConstraints
    }
}
