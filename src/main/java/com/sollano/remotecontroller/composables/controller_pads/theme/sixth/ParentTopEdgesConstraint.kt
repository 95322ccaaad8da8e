/*
 * Stateless constraint lambda that pins an element's top to the parent's top and centers it
 * between the parent's start and end.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(constraint.parent.top)
    }
}
