/*
 * Builds a seven-page onboarding flow: a full-screen horizontal pager over a vertical gradient, a
 * segmented progress bar at the top and a pulsing button at the bottom. The pager state is the
 * shared state. The tracker reads its current page to size and colour its segments, the pager uses
 * it to tell two pages whether they are visible, and the button uses it to choose between
 * scrolling forward and calling the home callback. Swiping moves the same state the button uses,
 * and each button press first triggers a short vibration.
 */
package com.sollano.remotecontroller.composables.onboarding

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen1
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen2
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen3
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen4
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen5
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen6
import com.sollano.remotecontroller.composables.onboarding.screens.OnboardingScreen7
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.onboardGradientTop
import com.sollano.remotecontroller.ui.theme.whiteTransparent20
import kotlinx.coroutines.launch

/**
 * Sets the pager's page count, the tracker's segment count and the button's last-page check, so it
 * must match the number of branches in the page switch below.
 */
private const val ONBOARDING_PAGE_COUNT = 7

@Composable
fun OnboardingScreen(
    navigateToHome: () -> Unit
) {
    // Remembered, so the current page is kept across recompositions; the count is passed as a
    // lambda that the pager reads.
    val pagerState = rememberPagerState(pageCount = { ONBOARDING_PAGE_COUNT })
    // The page-scroll animation runs in this scope because animateScrollToPage suspends and cannot
    // be called directly from the click handler.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(onboardGradientTop, Color.Black)))
    ) {
        // Page progress indicator drawn above the pager
        OnboardingTracker(
            currentPage = pagerState.currentPage,
            pageCount = ONBOARDING_PAGE_COUNT,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .zIndex(999f)
        )

        // Onboarding pages
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val isSelected = pagerState.currentPage == page
            // Only the pages at indices 2 and 4 receive isSelected, so only they can react to
            // becoming the visible page; an index outside 0..6 renders nothing, since the when has
            // no else branch.
            when (page) {
                0 -> OnboardingScreen1()
                1 -> OnboardingScreen2()
                2 -> OnboardingScreen3(isActive = isSelected)
                3 -> OnboardingScreen4()
                4 -> OnboardingScreen5(isActive = isSelected)
                5 -> OnboardingScreen6()
                6 -> OnboardingScreen7()
            }
        }


        // Remembered so the click handling and its ripple keep one interaction source across
        // recompositions.
        val source = remember { MutableInteractionSource() }
        // Bottom "Continue" button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            val buttonText = "Continue"
            // Button with "pulsating" effect
            Pulsating {
                // The padding comes before clip and background, so it stays outside the pill: the
                // pill spans the width minus 16 dp on each side, is 56 dp tall and sits 32 dp
                // above the bottom edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp, vertical = 32.dp)
                        .height(56.dp)
                        .clip(RoundedCornerShape(50.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF0C8ABD),
                                    Color(0xFF06AEDA),
                                    Color(0xFFAED1E8),
                                )
                            )
                        )
                        .clickable(
                            interactionSource = source,
                            indication = ripple(),
                            onClick = {
                                vibrate(context)
                                // Go to the next page, or navigate home after the last one
                                if (pagerState.currentPage < ONBOARDING_PAGE_COUNT - 1) {
                                    // For example, at index 3 a press animates to index 4; at
                                    // index 6 the check fails and the else branch runs instead.
                                    scope.launch {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                } else {
                                    // Leaving onboarding is left to the caller; this composable
                                    // keeps no navigation state of its own.
                                    navigateToHome()
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        buttonText,
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600
                    )
                }
            }
        }
    }
}

/**
 * Draws one thin bar per page in a row, with each bar's width set by its weight share of the row.
 */
@Composable
fun OnboardingTracker(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With 7 pages the weights sum to 8, so after the six 8 dp gaps the selected bar takes 2/8
        // of the remaining width and each other bar takes 1/8.
        repeat(pageCount) { index ->
            val isSelected = index == currentPage
            // The selected segment grows to twice the width of the others
            val animatedWeight = remember { Animatable(if (isSelected) 2f else 1f) }
            // Keyed on isSelected, so the effect restarts whenever this segment gains or loses
            // selection and animates over 300 ms from its current weight; the starting value given
            // to remember means nothing animates on first display.
            LaunchedEffect(isSelected) {
                animatedWeight.animateTo(
                    targetValue = if (isSelected) 2f else 1f,
                    animationSpec = tween(300)
                )
            }
            // The selected bar is drawn white and the others use whiteTransparent20; reading the
            // animated value here updates the weight on each animation frame.
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .weight(animatedWeight.value)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (isSelected) Color.White else whiteTransparent20)
            )
        }
    }
}

/**
 * Shows the screen inside the app theme in the IDE preview, with an empty navigation callback.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNewOnboardingScreen() {
    RemoteControllerTheme {
        OnboardingScreen {}
    }
}

/**
 * Scales its content between 1 and pulseFraction with no end; with the default of 1.05 the content
 * grows by 5% over 1000 ms and then shrinks back over the next 1000 ms.
 */
@Composable
private fun Pulsating(
    pulseFraction: Float = 1.05f,
    content: @Composable () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "pulsating")
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = pulseFraction,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse_scale"
    )
    // The scale changes only how the content is drawn, not the space it takes in layout, so
    // surrounding elements do not move while it pulses.
    Box(modifier = Modifier.scale(scale)) {
        content()
    }
}

/**
 * Produces a single 50 ms vibration at the device's default strength; the button calls it before
 * it changes page or navigates.
 */
fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
}
