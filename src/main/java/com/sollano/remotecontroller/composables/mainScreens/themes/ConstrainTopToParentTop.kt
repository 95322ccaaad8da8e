package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins only the top edge; horizontal position and size are left unconstrained here.
 */
val ConstrainTopToParentTop: (ConstrainScope) -> Unit = {

    it.top.linkTo(it.parent.top)
}
