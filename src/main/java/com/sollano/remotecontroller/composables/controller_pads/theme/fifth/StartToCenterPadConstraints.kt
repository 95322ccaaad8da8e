package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Callback for constraints placing the start of the element at the end of the [centerPad], spanning the parent's height
 */
private class StartToCenterPadConstraints(
   private val centerPad: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(receiver = constrainScope) {
            // The start is linked but the end is not, so the element sits against centerPad's end.
            // With no height set, top and bottom only center it vertically.
            top.linkTo(anchor = parent.top)
            start.linkTo(anchor = centerPad.end)
            bottom.linkTo(anchor = parent.bottom)
        }
    }
}
