/*
 * Constraint block linking bottom, top and end to the parent, which centers the composable
 * vertically against the parent's end edge.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomTopEndConstraints: (ConstrainScope) ->Unit{

    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
