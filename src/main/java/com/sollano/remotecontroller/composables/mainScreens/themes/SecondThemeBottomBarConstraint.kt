/*
 * Attaches a layout element's bottom edge to the top of the given bottom-bar reference when
 * invoked as a ConstraintLayout constrain block.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class SecondThemeBottomBarConstraint constructor(
        private val bottomBarLayout: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        bottom.linkTo(bottomBarLayout.top)
    }
}
