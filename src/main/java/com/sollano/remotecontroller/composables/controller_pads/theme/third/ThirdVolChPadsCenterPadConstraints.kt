/*
 * Supplies a ConstraintLayout constrain block that places an element right after centerPad
 * horizontally, between the parent's top and bottom.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Unit

internal class ThirdVolChPadsCenterPadConstraints(private val centerPad: ConstrainedLayoutReference) :

    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {

        // Linking both top and bottom to the parent centers the element vertically within it.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(centerPad.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)


    }

}
