/*
 * Constraint block that places an element on a referenced cross-center element's bottom edge,
 * aligned to that element's start.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CrossCenterBelowConstraints(
        private val crossCenter: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Linking both top and bottom to the same anchor centers the element vertically on that
        // edge line.
        constrainAs.bottom.linkTo(crossCenter.bottom)
        constrainAs.top.linkTo(crossCenter.bottom)
        constrainAs.start.linkTo(crossCenter.start)
    }
}
