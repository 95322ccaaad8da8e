/*
 * Builds a constraint block that pins all four edges of a view to the cross layout, so it occupies
 * the same bounds as that reference.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Match the cross layout.
 */
internal class FourthCenterPadMatchCross(
    private val crossLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(crossLayout.start)
            end.linkTo(crossLayout.end)
            top.linkTo(crossLayout.top)
            bottom.linkTo(crossLayout.bottom)
        }
    }
}
