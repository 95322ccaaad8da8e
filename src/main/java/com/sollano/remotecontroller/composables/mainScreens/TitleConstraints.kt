/*
 * A constraint that aligns an element to the parent's start and centers it vertically on the title
 * reference by linking its top and bottom to the title's edges.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(title.top)
        constrainScope.bottom.linkTo(title.bottom)
    }
}
