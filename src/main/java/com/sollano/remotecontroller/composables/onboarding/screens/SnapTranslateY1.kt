/*
 * Snaps the given animatable back to 0f immediately and stops any animation in progress on it.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun snapTranslateY1(translateY1: Animatable<Float, AnimationVector1D>) {
    translateY1.snapTo(0f)
}
