/*
 * A ConstraintLayout rule that stretches an element from the parent's top down to the top of the
 * given bottom reference.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BottomBarConstraints(
    private val bottomLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(bottomLayout.top)
        // fillToConstraints makes the height span exactly the gap between those two links instead
        // of wrapping the content.
        constrainScope.height = Dimension.fillToConstraints
    }
}
