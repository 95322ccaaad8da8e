/*
 * Reads the animation's current progress on each call, so callers always get the live value
 * instead of a captured one.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import com.airbnb.lottie.compose.LottieAnimationState

internal class LottieProgressSupplier(
    private val lottieProgressState: LottieAnimationState,
) : () -> Float {
    override fun invoke(): Float = lottieProgressState.progress
}
