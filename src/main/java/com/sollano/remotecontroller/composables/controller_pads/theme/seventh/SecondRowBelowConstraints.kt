/*
 * Places a child directly below the secondRow reference and centres it horizontally between the
 * parent's start and end edges.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//Row 2 button constraints
class SecondRowBelowConstraints(private val secondRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        // Child constraints to secondRow reference
        start.linkTo(parent.start)
        // With both sides linked to the parent, a narrower child sits centred.
        end.linkTo(parent.end)
        top.linkTo(secondRow.bottom)
    }
}
