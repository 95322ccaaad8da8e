/*
 * Constraint block that positions an item within the vertical span of the volume reference and
 * centers it horizontally between the parent's start and end, with zero margins.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VolumeConstraints(
    private val volume: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Top and bottom both follow volume, so the item's vertical position tracks volume's
            // extent.
            top.linkTo(volume.top, margin = 0.dp, goneMargin = 0.dp)
            start.linkTo(parent.start, margin = 0.dp, goneMargin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp, goneMargin = 0.dp)
            bottom.linkTo(volume.bottom, margin = 0.dp, goneMargin = 0.dp)
        }
    }
}
