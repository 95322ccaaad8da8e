/*
 * Places an item just before the given center pad, with its end against the pad's start and its
 * top and bottom tied to the parent.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LeftOfCenterPadConstraints(
    private val centerPad: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            end.linkTo(centerPad.start)
            bottom.linkTo(parent.bottom)
            // Stretches the height to span from the parent's top to its bottom instead of wrapping
            // the content.
            height = Dimension.fillToConstraints
        }
    }
}
