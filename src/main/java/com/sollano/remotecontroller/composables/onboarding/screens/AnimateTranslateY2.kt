/*
 * Animates the second vertical offset to -530 using the caller's tween timing.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend fun animateTranslateY2(
    translateY2: Animatable<Float, AnimationVector1D>,
    tweenSpec: TweenSpec<Float>
) {
    // The target is 80 beyond the -450 target of the first vertical offset.
    translateY2.animateTo(-530f, tweenSpec)
}
