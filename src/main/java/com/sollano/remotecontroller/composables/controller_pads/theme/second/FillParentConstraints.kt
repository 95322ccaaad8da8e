/*
 * Links the top, bottom, start and end of a constrained item to the matching parent edges, which
 * centers it in the parent on both axes.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
