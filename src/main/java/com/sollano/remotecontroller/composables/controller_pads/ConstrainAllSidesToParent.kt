package com.sollano.remotecontroller.composables.controller_pads

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain all edges to corresponding edges of the parent
 **/
val ConstrainAllSidesToParent : ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
