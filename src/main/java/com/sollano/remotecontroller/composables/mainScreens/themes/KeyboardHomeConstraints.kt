/*
 * Places an element at the parent's bottom and between two buttons. With start linked to the
 * keyboard button's end and end linked to the home button's start, ConstraintLayout centres it
 * horizontally in that gap.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class KeyboardHomeConstraints(val keyboardBtn: ConstrainedLayoutReference, val homeBtn: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(keyboardBtn.end)
        scope.end.linkTo(homeBtn.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
