/*
 * Sets the hand's alpha straight to 0, with no animation.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun snapHandAlphaToZero(handAlpha: Animatable<Float, AnimationVector1D>) {
    // snapTo also cancels any animation already running on this value.
    handAlpha.snapTo(0f)
}
