/*
 * Constraint block that makes an element span vertically from the parent's top down to the top of
 * a referenced keyboard button.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KeyboardButtonConstraints(
        private val keyboardBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(keyboardBtn.top)
        // fillToConstraints makes the height equal the gap between those anchors instead of the
        // content's own height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
