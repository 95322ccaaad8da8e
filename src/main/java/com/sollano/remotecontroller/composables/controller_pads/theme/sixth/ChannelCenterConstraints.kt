/*
 * Constrains a pad to sit vertically centered in the parent, on the end side of the given center
 * pad.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ChannelCenterConstraints(private val centerPad: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(pad: ConstrainScope) {
        pad.top.linkTo(pad.parent.top)
        // No end link is set, so the pad stays flush against the center pad's end edge.
        pad.start.linkTo(centerPad.end)
        pad.bottom.linkTo(pad.parent.bottom)
    }
}
