/*
 * Constraint block linking start, top and bottom to the parent, which centers the composable
 * vertically against the parent's start edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

private object StartTopBottomConstraints: (ConstrainScope) ->Unit{

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
