// Stand-in for the dotLottie player (not served by the registry): plays the given raw Lottie
// resource through lottie-compose. Callers name the play mode playMode or mode; both are taken.
package com.lottiefiles.dotlottie.core.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dotlottie.dlplayer.Mode
import com.lottiefiles.dotlottie.core.util.DotLottieSource

@Composable
fun DotLottieAnimation(
    source: DotLottieSource,
    modifier: Modifier = Modifier,
    autoplay: Boolean = false,
    loop: Boolean = false,
    playMode: Mode = Mode.FORWARD,
    mode: Mode = playMode,
) {
    val spec = when (source) {
        is DotLottieSource.Res -> LottieCompositionSpec.RawRes(source.resourceId)
    }
    val composition by rememberLottieComposition(spec)
    val reverse = mode == Mode.REVERSE || mode == Mode.REVERSE_BOUNCE
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = autoplay,
        iterations = if (loop) LottieConstants.IterateForever else 1,
        reverseOnRepeat = mode == Mode.BOUNCE || mode == Mode.REVERSE_BOUNCE,
        speed = if (reverse) -1f else 1f,
    )
    LottieAnimation(composition = composition, progress = { progress }, modifier = modifier)
}
