/*
 * Constrains an element vertically between two referenced layouts: its top follows the first one's
 * bottom and its bottom follows the second one's top.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillHeightBetweenLayouts(
    private val topHeightRef: ConstrainedLayoutReference,
    private val bottomHeightRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topHeightRef.bottom)
            bottom.linkTo(bottomHeightRef.top)
            // The height fills the gap between the two links instead of wrapping the content.
            height = Dimension.fillToConstraints
        }
    }
}
