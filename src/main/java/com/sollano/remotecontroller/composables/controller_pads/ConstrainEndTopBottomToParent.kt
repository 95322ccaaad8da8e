/*
 * Links the end, top and bottom edges to the parent's matching edges, leaving start unlinked here.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainEndTopBottomToParent: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
