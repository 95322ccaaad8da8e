/*
 * Stateless singleton that links all four edges of an element to its parent, centering it and
 * stretching it within the parent's bounds.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

internal object PadConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(scope.parent.start)
            top.linkTo(scope.parent.top)
            end.linkTo(scope.parent.end)
            bottom.linkTo(scope.parent.bottom)
        }
    }
}
