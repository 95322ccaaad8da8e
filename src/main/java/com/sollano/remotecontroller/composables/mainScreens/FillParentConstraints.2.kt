/*
 * Constrain block that links a composable's top, bottom, start and end to the matching edges of
 * its parent. It is a single object, so one instance can be remembered and reused.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentConstraints : kotlin.Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
