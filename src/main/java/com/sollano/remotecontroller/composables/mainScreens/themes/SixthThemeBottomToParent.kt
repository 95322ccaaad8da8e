/*
 * A ConstraintLayout rule that links a reference's bottom to its parent's bottom.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal val SixthThemeBottomToParent: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
