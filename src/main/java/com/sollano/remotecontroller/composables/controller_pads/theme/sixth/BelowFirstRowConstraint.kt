/*
 * Constraint lambda for a ConstrainScope: linking start and end to the parent's edges centers the
 * element horizontally, and its top hangs from firstRow's bottom edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowFirstRowConstraint(
    private val firstRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        // Constraining both sides to the parent, with no bias set, keeps the element midway
        // between the parent's start and end.
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(firstRow.bottom)
    }
}
