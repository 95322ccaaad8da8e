/*
 * Builds a ConstraintLayout constraint block that fits a view vertically between the cross
 * layout's top and the center view's top.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrain to above center.
 */
internal class FourthCenterPadAboveCenter(
    private val crossLayout: ConstrainedLayoutReference,
    private val centerView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(crossLayout.top)
            bottom.linkTo(centerView.top)
            // Linking both horizontal edges to the parent centers the view horizontally within it.
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
