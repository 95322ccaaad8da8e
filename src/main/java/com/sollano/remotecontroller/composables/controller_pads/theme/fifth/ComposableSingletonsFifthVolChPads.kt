/*
 * Holds composable lambdas as top-level values, so each is built once when the file loads and
 * every caller shares the same instance. Four draw drawable icons tinted strokeGray with empty
 * content descriptions. The last draws a cropped full-screen background under FifthVolChPads.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The empty contentDescription gives accessibility services no label for this icon.
 */
internal val prevIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.prev_icon),
        contentDescription = "",
        tint = strokeGray
    )
}

/**
 * A bare Modifier adds nothing, so size and placement come from Icon's defaults and the caller's
 * layout.
 */
internal val playArrowIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.play_arrow_icon),
        contentDescription = "",
        modifier = Modifier,
        tint = strokeGray
    )
}

/**
 * It uses the same tint and empty modifier as the play icon, so swapping the two keeps the look.
 */
internal val pauseIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.pause_player_icon),
        contentDescription = "",
        modifier = Modifier,
        tint = strokeGray
    )
}

// The previous icon turned around to point forward.
internal val prevIconLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.prev_icon),
        contentDescription = "",
        modifier = Modifier.rotate(degrees = 180f),
        tint = strokeGray
    )
}

/**
 * Box draws its children in order, so the pads added later sit on top of the background image.
 */
internal val fifthVolChPadsScreenLambda: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
        // Crop scales the image to cover the whole box and cuts off any overflow instead of
        // leaving empty bands.
        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        FifthVolChPads()
    }
}
