/*
 * A constraint lambda that links the bottom edge of the element it is applied to with the top edge
 * of the given bottom bar reference.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BottomBarConstraint(
    private val bottomBarLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        constrainScope.bottom.linkTo(bottomBarLayout.top)
    }
}
