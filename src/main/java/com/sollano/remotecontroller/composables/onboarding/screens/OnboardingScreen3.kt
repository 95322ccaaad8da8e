/*
 * Renders one onboarding page with several layers: a looping raw-resource video at the top, a
 * full-size background image, two device images and two hand images that animate into place, a
 * bottom black gradient, and centered heading text. The VideoView is built once and kept across
 * recompositions. A lifecycle observer, registered inside a DisposableEffect, plays and pauses
 * that view and is removed when the effect leaves. The isActive flag drives a LaunchedEffect: true
 * animates the scale and two translation pairs together and then fades the hands in, while false
 * snaps every value back to its start.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import android.widget.VideoView
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.sollano.remotecontroller.composables.onboarding.CloudLikeShine
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardingScreen3(
    modifier: Modifier = Modifier,
    isActive: Boolean,
) {
    // Hand opacity starts at 0, so both hand images stay invisible until the entry animation has
    // moved the devices. Only the LaunchedEffect below writes it.
    val handAlpha = remember { androidx.compose.animation.core.Animatable(0f) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Because of remember, the same VideoView instance lives through recompositions, and
    // AndroidView's factory hands back this one object rather than building a new view. The path
    // uses the android.resource scheme with this package name and the raw resource id.
    val videoView = remember {
        VideoView(context).apply {
            setVideoPath("android.resource://${context.packageName}/${R.raw.bassebal}")

            // Looping is set in the prepared callback because the MediaPlayer is only handed over
            // once preparation finishes.
            setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
            }
        }
    }

    // Handle lifecycle
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Playback starts on ON_RESUME and pauses on ON_PAUSE. Every other lifecycle event
                // is ignored.
                Lifecycle.Event.ON_RESUME -> {
                    // addObserver replays the events that bring a new observer up to the owner's
                    // current state. So if the screen is already resumed, ON_RESUME still arrives
                    // and playback starts.
                    videoView.start()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    videoView.pause()
                }

                else -> {

                }
            }
        }
        // The effect is keyed on lifecycleOwner. If the owner changes, onDispose removes the
        // observer from the old lifecycle before it is added to the new one.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The video fills the full width and 35% of the height, set 50dp down from the top.
        AndroidView(
            factory = { videoView },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.35f)
                .align(Alignment.TopCenter)
                .padding(top = 50.dp)
        )
        // This image is declared after the video in the same Box, so it is drawn over it.
        Image(
            painter = painterResource(id = R.drawable.bg_transparent),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CloudLikeShine(modifier = Modifier.align(Alignment.Center))

            // Complex animations for different aspects
            val scale = remember { androidx.compose.animation.core.Animatable(0.8f) }
            // Pair 1 moves the first device image and the second hand, and pair 2 moves the second
            // device image and the first hand. The values are pixel offsets read by graphicsLayer.
            val translateX1 = remember { androidx.compose.animation.core.Animatable(0f) }
            val translateY1 = remember { androidx.compose.animation.core.Animatable(0f) }
            val translateX2 = remember { androidx.compose.animation.core.Animatable(0f) }
            val translateY2 = remember { androidx.compose.animation.core.Animatable(0f) }

            // The effect restarts on every change of isActive, which cancels any animation still
            // running from the previous value before the new branch runs.
            LaunchedEffect(isActive) {
                if (isActive) {
                    // Each motion waits 200 ms and then runs for 800 ms, so it settles about 1000
                    // ms after it is launched.
                    val fastAnimationSpec = tween<Float>(
                        durationMillis = 800,
                        delayMillis = 200,
                        easing = FastOutSlowInEasing
                    )

                    // Each animateTo runs in its own child coroutine, so all five run at the same
                    // time instead of one after another.
                    launch { scale.animateTo(1f, fastAnimationSpec) }
                    launch { translateX1.animateTo(180f, fastAnimationSpec) }
                    launch { translateY1.animateTo(180f, fastAnimationSpec) }
                    launch { translateX2.animateTo(100f, fastAnimationSpec) }
                    launch { translateY2.animateTo(100f, fastAnimationSpec) }

                    // The 1000 ms wait matches the 200 ms delay plus the 800 ms duration, so the
                    // hands fade in over 300 ms only once the devices have stopped. The full
                    // sequence takes about 1300 ms.
                    delay(1000)
                    handAlpha.animateTo(1f, tween(300))
                } else {
                    // Snapping back to the initial values means the next activation replays the
                    // entry from the start rather than from wherever it stopped.
                    launch { scale.snapTo(0.8f) }
                    launch { translateX1.snapTo(0f) }
                    launch { translateY1.snapTo(0f) }
                    launch { translateX2.snapTo(0f) }
                    launch { translateY2.snapTo(0f) }
                    launch { handAlpha.snapTo(0f) }
                }
            }

            Image(
                painter = painterResource(id = R.drawable.phone_device_img),
                contentDescription = "Remote Control",
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .fillMaxWidth(0.85f)
                    .padding(top = 250.dp)
                    .graphicsLayer {
                        // Reading the Animatable values inside the graphicsLayer block updates
                        // only the layer on each frame, without recomposing the Image.
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = translateX1.value
                        translationY = translateY1.value
                    }
            )

            // Second remote control
            Image(
                painter = painterResource(id = R.drawable.phone_device_img_number),
                contentDescription = "Remote Control",
                modifier = Modifier
                    .fillMaxHeight(0.8f)
                    .fillMaxWidth(0.85f)
                    .padding(top = 250.dp)
                    .graphicsLayer {
                        // The second device shares the first device's scale but has its own,
                        // shorter offset pair, so the two images spread apart as they grow.
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = translateX2.value
                        translationY = translateY2.value
                    }
            )

            // Animated hand
            Image(
                painter = painterResource(id = R.drawable.hand),
                contentDescription = "Hand indicator",
                modifier = Modifier
                    .height(80.dp)
                    .width(80.dp)
                    .graphicsLayer {
                        // The hand is offset from the second device's translation. At the end of
                        // the animation it sits at 100 + 30 = 130 px across and 100 + 150 = 250 px
                        // down.
                        translationX = translateX2.value + 30f
                        translationY = translateY2.value + 150f
                        alpha = handAlpha.value
                    }
            )
            Image(
                painter = painterResource(id = R.drawable.hand),
                contentDescription = "Hand indicator",
                modifier = Modifier
                    .height(80.dp)
                    .width(80.dp)
                    .graphicsLayer {
                        // This hand follows the first device. Its final offset is 180 + 130 = 310
                        // px across and 180 + 250 = 430 px down.
                        translationX = translateX1.value + 130f
                        translationY = translateY1.value + 250f
                        alpha = handAlpha.value
                    }
            )
        }

        // Bottom gradient overlay
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)

                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black,
                            Color.Black
                        ),
                        startY = 151.2f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
        )

        // The text column is declared last, so it is drawn over the gradient and every image
        // before it.
        Column(
            Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The weights 6 and 1 split the height left after the texts and the 16dp gap. Six
            // sevenths of that space goes above the heading, which pushes the text toward the
            // bottom.
            Spacer(Modifier.weight(6f))
            Text(
                text = "Choose your control type",
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )

            // A fixed 16dp gap separates the heading from the subtitle, whatever the height of the
            // screen.
            Spacer(modifier = Modifier.height(16.dp))


            // The subtitle is drawn in white at 80% alpha and a light weight, so it reads as
            // secondary to the heading.
            Text(
                text = "Navigation wheel, digital panel, or other type of control",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 22.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // This spacer takes the remaining seventh of the free height and keeps the text off
            // the bottom edge.
            Spacer(Modifier.weight(1f))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun OnboardingScreen3Preview() {
    // The preview passes isActive = true, so the LaunchedEffect takes the entry branch and not the
    // reset branch.
    RemoteControllerTheme {
        OnboardingScreen3(isActive = true)
    }
}
