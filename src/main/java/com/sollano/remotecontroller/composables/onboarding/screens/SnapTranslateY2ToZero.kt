/*
 * Resets the second vertical offset to 0 at once, undoing animateTranslateY2's -530 target.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun snapTranslateY2ToZero(translateY2: Animatable<Float, AnimationVector1D>) {
    translateY2.snapTo(0f)
}
