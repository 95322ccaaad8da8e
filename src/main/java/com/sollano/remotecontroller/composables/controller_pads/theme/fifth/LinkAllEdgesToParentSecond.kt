/*
 * Links every edge of the constrained child to the parent's matching edge, making the same four
 * linkTo calls as LinkAllEdgesToParent.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope

internal object LinkAllEdgesToParentSecond : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
