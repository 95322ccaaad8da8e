/*
 * Constrains an element so its end edge meets centerPad's start edge, with its top and bottom
 * linked to the parent, which centers it vertically beside the pad.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterPadConstraints(
    private val centerPad: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            end.linkTo(centerPad.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
