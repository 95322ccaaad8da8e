/*
 * Constraint block that anchors a child to its parent's top and start edges and leaves its bottom
 * and end free.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopStartLink : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
