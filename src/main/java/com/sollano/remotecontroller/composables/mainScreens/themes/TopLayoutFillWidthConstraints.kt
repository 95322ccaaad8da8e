/*
 * Places an element directly under a referenced layout and stretches it across the parent's full
 * width.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopLayoutFillWidthConstraints(
    private val topLayoutRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topLayoutRef.bottom)
            // The width spans the start and end links, so it follows the parent's width rather
            // than the content.
            width = Dimension.fillToConstraints
        }
    }
}
