/*
 * Pins an element's top to the parent's top and leaves its other edges free.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal val TopToParentTopLink: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}
