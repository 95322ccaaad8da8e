/*
 * Constraint block that stretches an element across the parent's full width and places it directly
 * below topLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopLayoutConstraints(
    private val topLayout: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(topLayout.bottom)
        // The width follows the start and end links, and the bottom stays unlinked, so the height
        // comes from the content.
        width = Dimension.fillToConstraints
    }
}
