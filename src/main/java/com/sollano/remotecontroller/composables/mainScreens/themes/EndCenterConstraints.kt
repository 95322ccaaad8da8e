/*
 * Places an element in the right half of the layout. It spans from the center guideline's start to
 * the parent's end, and its bottom is aligned with crossCenter's bottom. Top is left
 * unconstrained.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndCenterConstraints(
    private val centerGuideline: ConstrainedLayoutReference,
    private val crossCenter: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.start.linkTo(centerGuideline.start)
        scope.bottom.linkTo(crossCenter.bottom)
    }
}
