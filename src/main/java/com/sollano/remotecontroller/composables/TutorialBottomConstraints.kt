/*
 * Constraint block for a ConstraintLayout child that anchors it to the parent's bottom, start and
 * end edges.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TutorialBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Height is half the parent's height, so the child fills the lower half.
        constrainScope.height = Dimension.percent(0.5f)
    }
}
