/*
 * Constraint block that places a child between the title panel's bottom and the bottom bar's top.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleBottomBarConstraint(
    private val titlePanel: ConstrainedLayoutReference,
    private val bottomBarPanel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            top.linkTo(titlePanel.bottom)
            bottom.linkTo(bottomBarPanel.top)
            // This stretches the child to fill that gap. Without it, a wrap-content child would
            // only be centred there.
            height = Dimension.fillToConstraints
        }
    }
}
