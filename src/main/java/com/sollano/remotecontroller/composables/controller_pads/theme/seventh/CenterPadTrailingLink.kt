/*
 * Constraint block that spans an item across the parent's full height and places its start edge
 * against the end of the center reference, with zero margins.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterPadTrailingLink(
    private val center: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, margin = 0.dp, goneMargin = 0.dp)
            // A zero goneMargin keeps the same flush link even if center is gone.
            start.linkTo(center.end, margin = 0.dp, goneMargin = 0.dp)
            bottom.linkTo(parent.bottom, margin = 0.dp, goneMargin = 0.dp)
        }
    }
}
