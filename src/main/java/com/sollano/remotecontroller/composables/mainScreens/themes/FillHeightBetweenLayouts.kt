package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillHeightBetweenLayouts(
    private val centerLayout: ConstrainedLayoutReference,
    private val bottomPads: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * The height stretches to fill the gap between centerLayout's bottom and bottomPads' top.
     * Horizontal constraints are left to the caller.
     */
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(centerLayout.bottom)
        constrainAs.bottom.linkTo(bottomPads.top)
        constrainAs.height = Dimension.fillToConstraints
    }
}
