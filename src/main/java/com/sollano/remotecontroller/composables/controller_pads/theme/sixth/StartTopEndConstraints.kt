/*
 * Constraint block linking start, top and end to the parent, which centers the composable
 * horizontally along the parent's top edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopEndConstraints: (ConstrainScope) ->Unit{

    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
