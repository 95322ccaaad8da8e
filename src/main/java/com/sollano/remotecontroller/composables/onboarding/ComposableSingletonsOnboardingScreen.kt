/*
 * Keeps a single composable lambda, stored in preview, that renders OnboardingScreen with a no-op
 * lambda argument.
 */
package com.sollano.remotecontroller.composables.onboarding

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOnboardingScreen {
    internal var preview: @Composable () -> Unit =
        @Composable {
            OnboardingScreen({})
        }
}
