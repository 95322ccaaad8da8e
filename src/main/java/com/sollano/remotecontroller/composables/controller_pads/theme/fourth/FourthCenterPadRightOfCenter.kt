/*
 * Builds a constraint block that fits a view horizontally between the center view's end edge and
 * the cross layout's end edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrain to the right.
 */
internal class FourthCenterPadRightOfCenter(
    private val centerView: ConstrainedLayoutReference,
    private val crossLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(centerView.end)
            end.linkTo(crossLayout.end)
            // Linking top and bottom to the parent centers the view vertically within it.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
