/*
 * Pins the top, end and start edges to the parent, leaving bottom unlinked here.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainTopEndStartToParent: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
    start.linkTo(parent.start)
}
