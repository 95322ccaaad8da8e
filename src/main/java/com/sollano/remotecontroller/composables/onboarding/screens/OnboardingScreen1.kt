/*
 * Builds an onboarding page with a timed intro. A title block fades in and slides from the
 * vertical center toward the top, then a Lottie animation starts, and its progress decides when a
 * user-count line and an auto-scrolling review carousel appear. One LaunchedEffect sets three
 * boolean states in turn, and each state drives an animated value. Two derived booleans watch the
 * Lottie progress, so the screen recomposes only when a threshold is crossed. The carousel pages
 * through Review items on its own timer, and each page is drawn as one card.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardingScreen1(modifier: Modifier = Modifier) {
    // Bias 0.5 centers the text column between the parent's top and bottom. Setting the flag
    // animates it to 0.15 over 2.6 s, which leaves 15% of the free vertical space above the
    // column.
    var startAnimationBias by remember { mutableStateOf(false) }
    val textVerticalBias by animateFloatAsState(
        targetValue = if (startAnimationBias) 0.15f else 0.5f,
        animationSpec = tween(durationMillis = 2600), label = "textVerticalBias"
    )
    // Once set, this flag drives the title block's alpha from 0 to 1 over 900 ms.
    var startAnimation by remember { mutableStateOf(false) }
    val textAlpha by animateFloatAsState(
        targetValue = if (startAnimation) 1f else 0f,
        animationSpec = tween(durationMillis = 900), label = "textAlpha"
    )
    // Stays false until the intro sequence sets it, so the composition can load but does not
    // advance before then.
    var isLottiePlaying by remember { mutableStateOf(false) }
    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.venok_animation)
    )
    // With default iteration settings the composition plays once and progress runs from 0 to 1.
    val lottieProgress by animateLottieCompositionAsState(
        composition = lottieComposition,
        isPlaying = isLottiePlaying
    )
    // derivedStateOf wraps the per-frame progress, so readers recompose only when the result
    // flips. The user-count line appears once progress passes 0.6.
    val showMillionText by remember { derivedStateOf { lottieProgress > 0.6f } }
    val showReviews by remember {
        // True from 0.95 onward. It is also true whenever playing has been requested and progress
        // still reads exactly 0.
        derivedStateOf { lottieProgress >= 0.95f || (lottieProgress == 0f && isLottiePlaying) }
    }


    // Staged intro: fade in the title, move it up, then start the Lottie animation.
    LaunchedEffect(Unit) {
        // The steps add up: the fade runs from 200 to 1100 ms, the slide from 600 to 3200 ms, and
        // Lottie starts at 1300 ms, so the animation begins while the text is still moving. Keyed
        // on Unit, the sequence runs once each time the screen enters composition.
        delay(200)
        startAnimation = true
        delay(400)
        startAnimationBias = true
        delay(700)
        isLottiePlaying = true
    }

    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (textRef, animationRef, millionRef, reviewsRef) = createRefs()

        // Linked to all four parent edges, the animation is centered, and Crop fills its box at
        // the cost of trimming overflow.
        LottieAnimation(
            composition = lottieComposition,
            progress = { lottieProgress },
            modifier = Modifier.constrainAs(animationRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .constrainAs(textRef) {
                    // The bias is read from the animated value, so the constraints are solved
                    // again as it moves from 0.5 to 0.15.
                    linkTo(top = parent.top, bottom = parent.bottom, bias = textVerticalBias)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .alpha(textAlpha),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title and logo share a row, so the logo sits directly after the text at a 30
                // dp height, with 5 dp of padding between them.
                Text(
                    text = "WELCOME TO STICK",
                    color = Color.White,
                    fontSize = 30.sp,
                    fontWeight = FontWeight(900),
                    fontFamily = FontFamily.SansSerif,
                )
                Image(
                    painter = painterResource(R.drawable.ic_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .height(30.dp)
                        .padding(start = 5.dp),
                )
            }
            Text(
                text = "Universal Remote Control For TV",
                color = Color.Gray,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif,
            )
        }

        // Fades in over 400 ms when the progress passes 0.6, and fades out over 200 ms if the flag
        // turns false.
        AnimatedVisibility(
            visible = showMillionText,
            modifier = Modifier.constrainAs(millionRef) {
                // Centered on the animation's reference rather than the parent, so the line stays
                // over the animation's middle.
                centerTo(animationRef)
            },
            enter = fadeIn(animationSpec = tween(400), initialAlpha = 0.0f),
            exit = fadeOut(animationSpec = tween(200), targetAlpha = 0.0f)
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "+ 1.000.000 ",
                    fontSize = 20.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "users worldwide!",
                    fontSize = 20.sp,
                    color = Color(0xFFFFCC01),
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        AnimatedVisibility(
            visible = showReviews,
            modifier = Modifier.constrainAs(reviewsRef) {
                // Pinned to the bottom edge and centered horizontally, while the pager inside sets
                // its own width.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            enter = fadeIn(animationSpec = tween(400), initialAlpha = 0.0f),
            exit = fadeOut(animationSpec = tween(200), targetAlpha = 0.0f)
        ) {
            // Uses the same fade timings as the user-count line, but its visibility follows the
            // 0.95 and zero-progress rule.
            ReviewsRow(reviews = dummyReviews)
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewOnboardingScreen1() {
    // Because the screen applies fillMaxSize, the preview covers the whole system UI frame.
    OnboardingScreen1(Modifier)
}


/**
 * Draws one review as a rounded card: stars and date on the top line, then the username, title and
 * body stacked below.
 */
@Composable
fun ReviewCard(review: Review) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF2E2E33)
        )
    ) {
        Column(
            Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Draws one icon per rating point, so a rating of 5 gives five stars, and 0 or
                    // a negative value gives none.
                    repeat(review.rating) {
                        Icon(
                            painter = painterResource(R.drawable.rate_us_icon),
                            contentDescription = "Star",
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFFFFC107)
                        )
                    }
                }

                // The weighted spacer takes all leftover width, which pushes the date to the right
                // edge of the card.
                Spacer(Modifier.weight(1f))

                Text(
                    text = review.date,
                    color = Color.Gray,
                    fontSize = 14.sp,
                )
            }

            Spacer(Modifier.height(12.dp))

            Text(
                text = review.username,
                color = Color.LightGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier,
            )
            Text(
                text = review.title,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier,
            )

            Spacer(Modifier.height(4.dp))

            Text(
                text = review.body,
                color = Color.LightGray,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
            )
        }
    }
}

@Composable
fun ReviewsRow(reviews: List<Review>) {
    // pageCount is a lambda, so the pager reads the list size when it needs it.
    val pagerState =
        rememberPagerState(initialPage = 0, pageCount = { reviews.size })

    // Auto-advances the carousel every 3 seconds, wrapping around to the first page.
    LaunchedEffect(Unit) {
        // The loop runs until the effect is cancelled when ReviewsRow leaves composition. Keyed on
        // Unit, it is not restarted if the list changes.
        while (true) {
            delay(3000)
            // The modulo wraps the last page back to the first: with three reviews, page 2 goes to
            // (2 + 1) % 3 = 0. currentPage is read after the delay, so a manual swipe changes
            // where the next step starts.
            val next = (pagerState.currentPage + 1) % pagerState.pageCount
            pagerState.animateScrollToPage(next, animationSpec = tween(700))
        }
    }

    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 32.dp),
        pageSpacing = 16.dp,
        verticalAlignment = Alignment.Top
    ) { page ->
        ReviewCard(review = reviews[page])
    }
}

/**
 * Three fixed entries passed by position, so the argument order must match Review's constructor.
 * Each has a rating of 5, which draws five stars per card.
 */
val dummyReviews: List<Review> =
    listOf(
        Review(
            "remotefan_01",
            "The best",
            "Can't find original remote that came with my TV and found this app - it helps a lot and now I don't even need the old one! I'll give it a 💯 rate",
            "23/11/2024",
            5
        ),
        Review(
            "SofaViewer",
            "Thank you",
            "I broke my remote from TCL tv and any other app I tried never helped, but this one did the trick. It saved me from spending almost 40 dollars!",
            "22/09/2024",
            5
        ),
        Review(
            "tvnight88",
            "I LOVE this app",
            "Long time ago I lost my remote and then I found this app. Guess what - it worked! You're my new favorite app, pure love",
            "08/12/2024",
            5
        )
    )
