/*
 * Animates the first vertical offset to -450 using the caller's tween timing.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend fun animateTranslateY1(
    translateY1: Animatable<Float, AnimationVector1D>, tweenSpec: TweenSpec<Float>
) {
    // Suspends until the tween finishes or another animation on this value cancels it.
    translateY1.animateTo(-450f, tweenSpec)
}
