/*
 * Constrains a ConstraintLayout child to span the parent from start to end and sit directly below
 * the given reference. It is used as the constrainAs block.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillWidthBelowTopLayout(
    private val topLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(topLayout.bottom)
        // fillToConstraints stretches the width between the start and end links instead of
        // wrapping the content.
        constrainAs.width = Dimension.fillToConstraints
    }
}
