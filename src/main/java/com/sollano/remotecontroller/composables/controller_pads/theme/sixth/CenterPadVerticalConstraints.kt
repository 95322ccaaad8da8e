/*
 * Constrains a pad to span the parent's full height while its end edge sits against the start of
 * the given center pad.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterPadVerticalConstraints(private val centerPad: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(pad: ConstrainScope) {
        pad.top.linkTo(pad.parent.top)
        // Only the end is linked horizontally, so the pad hugs the center pad's start side.
        pad.end.linkTo(centerPad.start)
        pad.bottom.linkTo(pad.parent.bottom)
    }
}
