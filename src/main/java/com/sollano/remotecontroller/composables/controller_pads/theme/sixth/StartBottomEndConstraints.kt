/*
 * Constraint block linking start, bottom and end to the parent, which centers the composable
 * horizontally along the parent's bottom edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

internal object StartBottomEndConstraints: (ConstrainScope) ->Unit{

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
