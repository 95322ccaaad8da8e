/*
 * Constraint block for ConstraintLayout that pins the bottom edge of the element it is applied to
 * onto the top edge of the given bottom bar reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ThirdThemeBottomBarConstraint(
    private val bottomBarLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(bottomBarLayout.top)
        }
    }
}
