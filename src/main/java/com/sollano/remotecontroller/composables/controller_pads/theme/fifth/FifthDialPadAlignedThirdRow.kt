/*
 * Keeps a composable between the third row's start and end edges and sets its top on that row's
 * bottom edge, as a reusable constraint lambda.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class FifthDialPadAlignedThirdRow(
    private val thirdRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(thirdRow.start)
        scope.end.linkTo(thirdRow.end)
        scope.top.linkTo(thirdRow.bottom)
    }
}
