/*
 * Places a child directly below the thirdRow reference, aligning its start and end to that
 * reference's edges rather than the parent's.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//Row 3 button constraints
class ThirdRowBelowConstraints(private val thirdRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        // Child constraints to thirdRow reference
        start.linkTo(thirdRow.start)
        // With both sides tied to thirdRow, the child centres under that reference.
        end.linkTo(thirdRow.end)
        top.linkTo(thirdRow.bottom)
    }
}
