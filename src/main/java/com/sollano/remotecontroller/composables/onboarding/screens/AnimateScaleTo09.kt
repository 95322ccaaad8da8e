/*
 * Animates the given scale to 0.9 using the caller's tween timing and easing.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend fun animateScaleTo09(
    scale: Animatable<Float, AnimationVector1D>, tweenSpec: TweenSpec<Float>
) {
    // Suspends until the tween finishes or another animation on this value cancels it.
    scale.animateTo(0.9f, tweenSpec)
}
