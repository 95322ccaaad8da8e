/*
 * Constraint block that places an element directly under the given row and matches its horizontal
 * span to that row instead of to the parent.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainThirdRowFill(
    private val thirdRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(thirdRow.start)
        constrainAs.end.linkTo(thirdRow.end)
        constrainAs.top.linkTo(thirdRow.bottom)
        // fillToConstraints stretches the width to run from the row's start to its end; without it
        // the element keeps its own width and is centered between those edges.
        constrainAs.width = Dimension.fillToConstraints
    }
}
