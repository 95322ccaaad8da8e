/*
 * Jumps the given animatable straight to 0f without animating, and stops any animation already
 * running on it.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun snapTranslateX1(translateX1: Animatable<Float, AnimationVector1D>) {
    translateX1.snapTo(0f)
}
