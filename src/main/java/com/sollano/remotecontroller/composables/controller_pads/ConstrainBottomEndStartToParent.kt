/*
 * Pins the bottom, end and start edges to the parent's matching edges, leaving top unlinked here.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainBottomEndStartToParent: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
    start.linkTo(parent.start)
}
