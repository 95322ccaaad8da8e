package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Stretches the element vertically between centerLayout's bottom and bottomBarLayout's top, and
 * fillToConstraints makes its height equal that gap.
 */
internal class CenterLayoutConstraints(
        private val centerLayout: ConstrainedLayoutReference,
        private val bottomBarLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(centerLayout.bottom)
        constrainAs.bottom.linkTo(bottomBarLayout.top)
        constrainAs.height = Dimension.fillToConstraints
    }
}
