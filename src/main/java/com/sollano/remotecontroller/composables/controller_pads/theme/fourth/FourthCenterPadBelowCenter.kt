/*
 * Builds a constraint block that fits a view vertically between the center view's bottom and the
 * cross layout's bottom, mirroring the above-center placement.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrain to below center.
 */
internal class FourthCenterPadBelowCenter(
    private val centerView: ConstrainedLayoutReference,
    private val crossLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(centerView.bottom)
            bottom.linkTo(crossLayout.bottom)
            // Tying start and end to the parent centers the view horizontally.
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
