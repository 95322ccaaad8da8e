/*
 * Constraint lambda that places an element just below thirdRow. Its start and end link to
 * thirdRow's edges, so it centers within that row's span, not the parent's.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ThirdRowAlignedConstraint(
    private val thirdRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(thirdRow.start)
        constraint.end.linkTo(thirdRow.end)
        constraint.top.linkTo(thirdRow.bottom)
    }
}
