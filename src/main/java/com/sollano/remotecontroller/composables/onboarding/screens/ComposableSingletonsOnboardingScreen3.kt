package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOnboardingScreen3 {
    /**
     * Built once; shows OnboardingScreen3 with isActive set to true.
     */
    internal var preview: @Composable () -> Unit =
        @Composable {
            OnboardingScreen3(isActive = true)
        }
}
