package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the bottom of the constrained element to the bottom of its parent.
 */
internal object ConstraintLayoutBottomLink : (ConstrainScope) -> Unit {
    /**
     * Stateless, so this single object can serve every element that needs the link.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
