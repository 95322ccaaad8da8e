/*
 * Builds a constraint block that fits a view horizontally between the cross layout's start edge
 * and the center view's start edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrain to the left.
 */
internal class FourthCenterPadLeftOfCenter(
    private val crossLayout: ConstrainedLayoutReference,
    private val centerView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(crossLayout.start)
            end.linkTo(centerView.start)
            // Linking top and bottom to the parent centers the view vertically within it.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
