/*
 * Draws a soft pulsing glow: a tall box filled with a radial gradient fading from light blue to
 * transparent, whose opacity and horizontal stretch come from two endless animations on one shared
 * infinite transition. With leg lengths of 2500 ms and 3000 ms, the fade and the stretch drift out
 * of phase, so their peaks do not line up each cycle.
 */
package com.sollano.remotecontroller.composables.onboarding

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
fun CloudLikeShine(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "cloud_shine_animation")

    // Opacity swings 0.3 to 0.6 and back. On top of the gradient centre's own 0.9 alpha, the
    // centre ranges from about 0.27 (0.9×0.3) to 0.54 (0.9×0.6) opaque.
    val cloudAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(2500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cloud_alpha"
    )

    // Stretches the width by up to 5% (1.0 to 1.05) and back, one 3-second leg each way.
    val cloudScaleX by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cloud_scaleX"
    )

    // graphicsLayer applies scale, fade and a 40-pixel downward shift at draw time, so the 650 dp
    // layout slot and 95% width never change while animating.
    Box(
        modifier = modifier
            .fillMaxWidth(0.95f)
            .height(650.dp)
            .graphicsLayer(
                scaleX = cloudScaleX,
                alpha = cloudAlpha,
                translationY = 40f
            )
            .background(
                brush = Brush.radialGradient(
                    listOf(
                        Color(0xFF88D8F8).copy(alpha = 0.9f),
                        Color.Transparent
                    )
                )
            )
    )
}
