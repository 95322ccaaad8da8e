/*
 * Centres a composable within another layout reference's bounds and is passed to ConstraintLayout
 * as a constrainAs lambda.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LottieBiasConstraint(
    private val lottieRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(lottieRef.top)
        scope.bottom.linkTo(lottieRef.bottom)
        scope.start.linkTo(lottieRef.start)
        scope.end.linkTo(lottieRef.end)
        // A bias under 0.5 shifts the element slightly upward within that span.
        scope.verticalBias = 0.43f
    }
}
