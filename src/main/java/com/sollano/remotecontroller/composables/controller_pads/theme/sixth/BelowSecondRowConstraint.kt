/*
 * Constraint lambda for a ConstrainScope: linking start and end to the parent's edges centers the
 * element horizontally, and its top hangs from secondRow's bottom edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowSecondRowConstraint(
    private val secondRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(secondRow.bottom)
    }
}
