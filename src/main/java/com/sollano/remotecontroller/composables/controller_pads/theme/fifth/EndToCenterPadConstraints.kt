package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Callback for constraints placing the end of the element at the start of the [centerPad], spanning the parent's height
 */
private class EndToCenterPadConstraints(
   private val centerPad: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(receiver = constrainScope) {
            // The end is linked but the start is not, so the element sits against centerPad's
            // start. With no height set, top and bottom only center it vertically.
            top.linkTo(anchor = parent.top)
            end.linkTo(anchor = centerPad.start)
            bottom.linkTo(anchor = parent.bottom)
        }
    }
}
