/*
 * Shared stateless constraint block linking a composable's bottom edge to its parent's bottom
 * edge.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParent: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }

    }
}
