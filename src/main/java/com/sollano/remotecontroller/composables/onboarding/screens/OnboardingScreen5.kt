/*
 * Builds an onboarding page as layers stacked in one full-screen BoxWithConstraints. An infinite
 * transition drives a float that slides an enlarged logo strip left and right. The strip is
 * measured in a SubcomposeLayout whose policy derives the strip's bottom padding from the measured
 * height. A phone image, a looping Lottie animation, a black gradient and the title texts are
 * drawn above it, with zIndex 1, 3 and 5 fixing the order of the upper layers.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.dotlottie.dlplayer.Mode
import com.lottiefiles.dotlottie.core.compose.ui.DotLottieAnimation
import com.lottiefiles.dotlottie.core.util.DotLottieSource

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardingScreen5(modifier: Modifier = Modifier, isActive: Boolean = false) {

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {


        val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")
        // Runs from -1 to 1 over 4000 ms at constant speed, then back because of
        // RepeatMode.Reverse, so one left-right-left sweep takes 8 seconds.
        val offsetScreen5 = infiniteTransition.animateFloat(
            initialValue = -1f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 4000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "offsetX"
        )

        val imageSpacing = maxWidth * 2
        // This always works out to half the width: with maxWidth 360.dp, imageSpacing is 720.dp
        // and maxOffsetX is (720 - 360) / 2 = 180.dp, so the strip swings between -180.dp and
        // +180.dp.
        val maxOffsetX = (imageSpacing - maxWidth) / 2

        val density = LocalDensity.current
        // The policy is remembered against density, scope, offset limit and the animation State
        // object, which stays the same while its value animates, so animation alone does not
        // rebuild it.
        val customLayout =
            remember(density, this, maxOffsetX, offsetScreen5) {
                { measureScope: SubcomposeMeasureScope, constraints: Constraints ->

                    //Background Image
                    val backgroundPlaceable = measureScope.subcompose("backgroundImage") {
                        // The empty full-size Box is measured only to learn the layout size; its
                        // placeable's width and height then size the whole layout.
                        Box(modifier = Modifier.fillMaxSize())
                    }.first().measure(constraints)

                    // The channel logos sit higher on 3x density screens
                    val paddingFactor = if (density.density == 3f) 0.55f else 0.63f
                    // Turns a fraction of the measured height in pixels into dp: a 2000 px layout
                    // at density 3 gives 2000 * 0.55 = 1100 px, about 366.7 dp of bottom padding.
                    val bottomPadding = density.run {
                        (backgroundPlaceable.height * paddingFactor).toDp()
                    }

                    //Main Image
                    val imagePlaceable = measureScope.subcompose("mainImage") {
                        // offsetScreen5.value is read inside the subcomposed content, so this slot
                        // recomposes as the animation runs; scale(3.5f) enlarges only the drawing
                        // around its center, not the measured size.
                        Image(
                            painter = painterResource(id = R.drawable.tv_logos),
                            contentDescription = "Channels Image",
                            modifier = Modifier
                                .padding(bottom = bottomPadding)
                                .fillMaxWidth()
                                .align(Alignment.TopEnd)
                                .offset(x = maxOffsetX * offsetScreen5.value)
                                .scale(3.5f)
                        )
                    }.first().measure(constraints)

                    // Both placeables sit at the origin, so the strip's position comes only from
                    // its own padding, offset and scale.
                    measureScope.layout(backgroundPlaceable.width, backgroundPlaceable.height) {
                        backgroundPlaceable.placeRelative(0, 0)
                        imagePlaceable.placeRelative(0, 0)
                    }
                }

            }

        // With no zIndex, the layers are painted in declaration order, so the phone image declared
        // next covers the logos.
        SubcomposeLayout(modifier = Modifier.fillMaxSize(), measurePolicy = customLayout)

        // Sized to 65% of the width and 80% of the height at the bottom center; the 100.dp top
        // padding falls inside that area and shrinks the picture.
        Image(
            painter = painterResource(id = R.drawable.phnoe_background_5),
            contentDescription = "Remote Control",
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .fillMaxWidth(0.65f)
                .padding(top = 100.dp)
                .align(Alignment.BottomCenter),
        )

        // Phone Animation
        DotLottieAnimation(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .fillMaxHeight()
                .zIndex(1f),
            source = DotLottieSource.Res(R.raw.phonefinal),
            autoplay = true,
            loop = true,
            mode = Mode.BOUNCE
        )

        //Gradient to hide the image
        Box(
            modifier = Modifier
                .fillMaxHeight(0.6f)
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .zIndex(3f)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black, Color.Black),
                        startY = 0.7f * 216f
                    )
                )
        )

        // zIndex 5 keeps the texts above the gradient at 3; the weighted spacers split the height
        // left after the texts and the 16.dp gap in a 6:1 ratio, pushing the titles low on the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .zIndex(5F),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.weight(6F))

            Text(
                text = "Channel & Service",
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "Watch your favorite content with a single click",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 22.sp,
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )

            // One share of the leftover height against six above leaves a small gap under the
            // subtitle.
            Spacer(modifier = Modifier.weight(1f))

        }
    }
}

@Preview(showBackground = true)
@Composable
fun OnboardingScreen5Preview() {
    // Renders the page in the IDE preview with isActive set to true.
    OnboardingScreen5(modifier = Modifier, isActive = true)
}
