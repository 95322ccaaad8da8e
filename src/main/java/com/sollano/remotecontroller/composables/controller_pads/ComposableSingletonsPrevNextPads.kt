/*
 * Keeps composable lambdas as values in a singleton object, so each lambda is created once and can
 * be passed wherever a `@Composable () -> Unit` slot is expected. Four of them draw a full-width
 * icon tinted `strokeGray`. They differ only in the drawable used, or in rotation.
 * `PrevNextPadsScreen` layers a background image and `PrevNextPads` inside a full-size `Box`.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

object ComposableSingletonsPrevNextPads {
    internal val PrevIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            tint = strokeGray
        )
    }

    /**
     * Uses the same drawable as `PrevIcon`, turned 180 degrees by the modifier instead of loading
     * a separate mirrored drawable.
     */
    internal val RotatedPrevIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .rotate(180f),
            tint = strokeGray
        )
    }

    internal val PauseIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.pause_player_icon),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            tint = strokeGray
        )
    }

    internal val PlayArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.play_arrow_icon),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            tint = strokeGray
        )
    }

    internal val PrevNextPadsScreen: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Declared first inside the `Box`, so it is drawn beneath later children. `Crop` fills
            // the whole box while keeping the image's aspect ratio, and clips whatever overflows.
            Image(
                painter = painterResource(R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Drawn after the background so it sits on top, placed at the top-start corner by the
            // `Box` alignment.
            PrevNextPads(width = 70.dp)
        }
    }
}
