/*
 * Links an element to all four parent edges, with its vertical bias taken from Compose state.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope

internal class TextBiasConstraint(
    private val textVerticalBiasState: State<Float>,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Each invocation reads the current state value, so later changes to the state move the
        // element whenever constraints are applied again.
        scope.verticalBias = textVerticalBiasState.value
    }
}
