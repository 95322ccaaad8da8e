/*
 * Places a child directly below the firstRow reference and centres it horizontally between the
 * parent's start and end edges.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//Row 1 button constraints
class FirstRowBelowConstraints(private val firstRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        // Child constraints to firstRow reference
        start.linkTo(parent.start)
        // With both sides linked to the parent, a narrower child sits centred.
        end.linkTo(parent.end)
        top.linkTo(firstRow.bottom)
    }
}
