/*
 * Supplies a reusable ConstraintLayout constraint block that pins a composable's bottom edge to
 * the top edge of the given bottom bar reference.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomAboveBar(private val bottomBarLayout: ConstrainedLayoutReference):
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(bottomBarLayout.top)
        }
    }
}
