/*
 * A stateless constrain lambda that links all four edges to the parent, so one shared instance
 * serves every caller.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentBiasConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // A bias of 0.78 places the element well below the centre.
        scope.verticalBias = 0.78f
    }
}
