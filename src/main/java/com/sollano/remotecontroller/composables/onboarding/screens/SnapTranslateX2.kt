/*
 * Resets the given animatable to 0f at once, with no animation, and stops any animation it is
 * running.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun snapTranslateX2(translateX2: Animatable<Float, AnimationVector1D>) {
    translateX2.snapTo(0f)
}
