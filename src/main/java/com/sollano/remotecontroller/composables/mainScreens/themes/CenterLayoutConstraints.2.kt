/*
 * Supplies a ConstraintLayout constraint block that places an element vertically between two
 * references, with its top at centerLayout's bottom and its bottom at bottomPads' top.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterLayoutConstraints(
    private val centerLayout: ConstrainedLayoutReference,
    private val bottomPads: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(centerLayout.bottom)
        bottom.linkTo(bottomPads.top)
        // fillToConstraints makes the height fill exactly the gap between the two anchors, and the
        // horizontal edges stay unlinked.
        height = Dimension.fillToConstraints
    }
}
