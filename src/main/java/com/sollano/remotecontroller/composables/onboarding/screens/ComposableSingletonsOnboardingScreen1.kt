/*
 * Holds two composable lambdas, created once per object, that use AnimatedVisibilityScope as their
 * receiver. One draws a centred two-line headline and the other a row of reviews from
 * dummyReviews. Each field hands out the same lambda instance until the var is reassigned.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOnboardingScreen1 {
    /**
     * The receiver is not used in the body. It only lets the lambda fit content slots that expect
     * an AnimatedVisibilityScope receiver.
     */
    internal var headline: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A large light-blue figure sits above a smaller white caption. Both are centred
                // by the column alignment and by TextAlign.Center when the text wraps.
                Text(
                    "2+ Million",
                    fontSize = 38.sp,
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    color = Color(0xFF88D8F8),
                )
                Text(
                    "users utilize Stick",
                    fontSize = 20.sp,
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                )
            }
        }

    internal var reviews: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            // Passes dummyReviews straight to ReviewsRow, with no filtering or ordering here.
            ReviewsRow(dummyReviews)
        }
}
