/*
 * Constrains a middle element to the parent's full width and to the vertical gap between
 * topLayout's bottom and bottomPads' top.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainMiddleLayout(
    private val topLayout: ConstrainedLayoutReference,
    private val bottomPads: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topLayout.bottom)
            bottom.linkTo(bottomPads.top)
            // fillToConstraints sizes the element from these links rather than from its content.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
