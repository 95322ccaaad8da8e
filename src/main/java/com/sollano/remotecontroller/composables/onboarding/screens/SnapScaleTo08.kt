/*
 * Jumps the scale to 0.8 at once, below animateScaleTo09's 0.9 target.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun snapScaleTo08(scale: Animatable<Float, AnimationVector1D>) {
    scale.snapTo(0.8f)
}
