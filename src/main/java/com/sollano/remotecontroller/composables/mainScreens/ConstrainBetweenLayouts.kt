/*
 * Constraint block that spans the element across its parent horizontally and places it vertically
 * between the bottom of topLayout and the top of bottomPads.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBetweenLayouts(
    private val topLayout: ConstrainedLayoutReference,
    private val bottomPads: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope,
    ) {
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topLayout.bottom)
            bottom.linkTo(bottomPads.top)
            // With fillToConstraints, the element stretches to fill the space between these
            // anchors instead of wrapping its content.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
