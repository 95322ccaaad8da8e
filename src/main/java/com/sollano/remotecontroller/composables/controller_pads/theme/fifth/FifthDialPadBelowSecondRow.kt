/*
 * Centers a composable between the parent's start and end edges, with its top on the second row's
 * bottom edge, as a constraint lambda.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class FifthDialPadBelowSecondRow(
    private val secondRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(secondRow.bottom)
    }
}
