/*
 * Constraint block for a ConstraintLayout child that anchors it to the parent's top, start and end
 * edges.
 */
package com.sollano.remotecontroller.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TutorialTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // fillToConstraints stretches the width between the start and end links, so here it
        // matches the parent's full width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
