/*
 * A singleton constraint block that links all four edges to the parent, so the element is centered
 * in it both horizontally and vertically.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.constraintlayout.compose.ConstrainScope

internal object FullWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
