/*
 * Stores composable lambdas as top-level values: three draw app logo drawables in their own
 * colours, one draws the volume-off icon tinted gray, and one previews FifthAppsPads over a
 * full-screen background.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Image draws the drawable without a tint, so the logo keeps its own colours.
 */
internal val netflixIcon: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.netflix_icon),
        contentDescription = "",
    )
}

internal val youtubeIcon: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.youtube_icon),
        contentDescription = "",
    )
}

internal val megogoIcon: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.megogo_icon),
        contentDescription = "",
    )
}

/**
 * Icon, unlike Image, recolours the drawable with strokeGray.
 */
internal val muteIcon: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(R.drawable.volume_off_icon),
        contentDescription = "",
        tint = strokeGray
    )
}

internal val appsPadsPreview: @Composable () -> Unit = @Composable {
    // Box stacks its children in call order, so the background drawn first lies beneath the pads.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // Crop scales the background to cover the whole box, keeping its aspect ratio and cutting
        // off whatever overflows.
        Image(
            painter = painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        FifthAppsPads()
    }
}
