package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.constraintlayout.compose.ConstrainScope

//Row 0 button constraints
class TopRowParentConstraints : (ConstrainScope) -> Unit {
    /**
     * Centres the child horizontally between parent edges and pins its top to the parent's top.
     */
    override fun invoke(constraints: ConstrainScope) = with(constraints) {
        // Child constraints to parent (ConstraintLayout container)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
