/*
 * A stateless constraint that spans an element between the parent's start and end and pins it to
 * the parent's top, leaving its bottom free.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
