/*
 * Links a constrained element's top, bottom, start and end to the matching edges of its parent.
 * Because it is an object, the same single instance serves every constrainAs block that uses it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentBoundsConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
    }
}
