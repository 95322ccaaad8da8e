/*
 * Sets a ConstraintLayout child's height to fill the vertical gap between the bottom of
 * centerLayout and the top of bottomBarLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CenterLayoutConstraint(private val centerLayout: ConstrainedLayoutReference, private val bottomBarLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(centerLayout.bottom)
        scope.bottom.linkTo(bottomBarLayout.top)
        // The height comes from the two vertical links, not from the child's content.
        scope.height = Dimension.fillToConstraints
    }
}
