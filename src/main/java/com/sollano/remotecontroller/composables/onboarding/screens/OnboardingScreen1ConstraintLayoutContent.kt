package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun ConstraintLayoutScope.OnboardingScreen1ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startState: MutableState<RawConstraintSet?>,
    endState: MutableState<RawConstraintSet?>,
    lottieProgress: LottieAnimationState,
    textVerticalBias: State<Float>,
    composition: LottieCompositionResult,
    textAlpha: State<Float>,
    showMillionText: State<Boolean>,
    showReviews: State<Boolean>
) {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears constraints recorded by the previous pass, so each recomposition builds the
    // constraint set from scratch.
    scope.reset()
    // The refs are destructured in order as logo, image, million, combind, and each is bound to
    // one child below.
    val (logo, image, million, combind) = createRefs()
    LottieAnimation(
        composition = composition.value,
        modifier = Modifier.constrainAs(image) {
            // With all four sides linked to the parent, the animation is centered. Crop fills that
            // area at the cost of edge clipping.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        },
        progress = { lottieProgress.value },
        contentScale = ContentScale.Crop
    )

    Column(
        modifier = Modifier
            .constrainAs(logo) {
                // The state value is used as a dp top margin, not as a bias: 120f places the
                // column 120.dp below the parent top.
                top.linkTo(parent.top, margin = textVerticalBias.value.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .alpha(textAlpha.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "WELCOME TO STICK",
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight(900),
                fontFamily = FontFamily.SansSerif,
            )

            Image(
                modifier = Modifier
                    .height(30.dp)
                    .padding(start = 5.dp),
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = "App Logo"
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
    AnimatedVisibility(
        visible = showMillionText.value,
        modifier = Modifier.constrainAs(million) {
            // The text is anchored under the animation's bottom edge, not the parent's.
            top.linkTo(image.bottom)
            start.linkTo(parent.start, margin = 10.dp)
            end.linkTo(parent.end, margin = 10.dp)
        },
        enter = fadeIn(tween(durationMillis = 400)),
        exit = fadeOut(tween(durationMillis = 200))
    ) {
        MillionApp()
    }
    AnimatedVisibility(
        showReviews.value,
        modifier = Modifier.constrainAs(combind) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Equal negative margins keep this centered while letting it extend up to 125.dp past
            // each side.
            start.linkTo(parent.start, margin = ((-125).dp))
            end.linkTo(parent.end, margin = ((-125).dp))
        },
        enter = fadeIn(tween(durationMillis = 400)),
        exit = fadeOut(tween(durationMillis = 200))
    ) {
        Combind()
    }
    // Runs after every committed composition. The container is cloned so a later reset cannot
    // alter a set already stored or sent.
    SideEffect {
        // The first pass seeds both states; later passes send the new set through the channel.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (startState.value == null || endState.value == null) {
            startState.value = set
            endState.value = startState.value
        } else {
            // trySend never suspends. If the channel cannot take the set, that set is dropped.
            channel.trySend(set)
        }
    }
}
