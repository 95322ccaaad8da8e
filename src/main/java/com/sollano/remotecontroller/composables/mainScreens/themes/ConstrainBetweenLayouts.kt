/*
 * Constrains a ConstraintLayout child to sit between the bottom of one reference and the top of
 * another.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenLayouts(
    private val topLayout: ConstrainedLayoutReference,
    private val bottomBarLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topLayout.bottom)
        constrainAs.bottom.linkTo(bottomBarLayout.top)
        // fillToConstraints makes the height span exactly the gap between the two links, instead
        // of the content's own height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
