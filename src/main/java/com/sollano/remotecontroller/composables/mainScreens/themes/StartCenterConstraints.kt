/*
 * Places an element in the left half of the layout. It spans from the parent's start to the center
 * guideline's end, and its bottom is aligned with crossCenter's bottom. Top is left unconstrained.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartCenterConstraints(
    private val centerGuideline: ConstrainedLayoutReference,
    private val crossCenter: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(centerGuideline.end)
        scope.bottom.linkTo(crossCenter.bottom)
    }
}
