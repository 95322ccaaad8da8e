/*
 * Provides one shared composable lambda that draws the bg_transparent drawable over the whole
 * available area.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOnboardingScreen5 {
    internal var backgroundImage: @Composable () -> Unit =
        @Composable {
            // zIndex(50f) draws this image above siblings with a lower zIndex in the same parent.
            // Crop scales it to cover the bounds, keeping its aspect ratio and trimming any
            // overflow.
            Image(
                painter = painterResource(R.drawable.bg_transparent),
                contentDescription = "Background Image",
                modifier =
                    Modifier
                        .fillMaxSize()
                        .zIndex(50f),
                contentScale = ContentScale.Crop,
            )
        }
}
