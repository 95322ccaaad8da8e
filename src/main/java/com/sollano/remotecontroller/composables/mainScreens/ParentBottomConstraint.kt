/*
 * A stateless constraint lambda that links the bottom edge of the element it constrains with its
 * parent's bottom edge.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

private object ParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope
    ) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
