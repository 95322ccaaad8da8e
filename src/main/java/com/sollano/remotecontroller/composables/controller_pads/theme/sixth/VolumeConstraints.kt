/*
 * Constrains a pad to stretch across the parent's full width and match its vertical extent to the
 * given volume reference.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VolumeConstraints(private val volume: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(pad: ConstrainScope) {
        pad.top.linkTo(volume.top)
        pad.bottom.linkTo(volume.bottom)
        pad.start.linkTo(pad.parent.start)
        pad.end.linkTo(pad.parent.end)
        // fillToConstraints sets the height to the span between the volume reference's top and
        // bottom instead of wrapping the content.
        pad.height = Dimension.fillToConstraints
    }
}
