/*
 * Animates the second horizontal offset to 260 using the caller's tween timing.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend fun animateTranslateX2(
    translateX2: Animatable<Float, AnimationVector1D>, tweenSpec: TweenSpec<Float>
) {
    // This is the same distance as the -260 target of the first offset, in the opposite direction.
    translateX2.animateTo(260f, tweenSpec)
}
