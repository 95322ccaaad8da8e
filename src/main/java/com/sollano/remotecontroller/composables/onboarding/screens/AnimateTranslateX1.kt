/*
 * Animates the first horizontal offset to -260 using the caller's tween timing.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend fun animateTranslateX1(
    translateX1: Animatable<Float, AnimationVector1D>, tweenSpec: TweenSpec<Float>
) {
    // The call returns only once the tween completes, so any later steps run after the motion
    // ends.
    translateX1.animateTo(-260f, tweenSpec)
}
