/*
 * Links the start, top and bottom edges to the parent's matching edges, leaving end unlinked here.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainStartTopBottomToParent: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
