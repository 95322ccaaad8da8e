/*
 * Holds fixed composable lambdas for the second volume and channel pad theme. Four of them draw
 * media-control icons from drawable resources, all tinted strokeGray, and one lays the pads over a
 * full-screen background. Each lambda is created once, when the object is first used, so every
 * caller shares the same instance.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The backquoted names are ordinary Kotlin identifiers and must be referenced exactly as written,
 * including the dollar and minus signs.
 */
internal object `ComposableSingletons$SecondVolChPadsKt` {
    // "Previous" icon
    val `lambda$-1500845270`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    // "Pause" icon
    val `lambda$716036627`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.pause_player_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    // "Play" icon
    val `lambda$-555951620`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.play_arrow_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    // "Next" icon: the previous icon turned by 180 degrees
    val `lambda$-155999794`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            modifier = Modifier.rotate(180f),
            tint = strokeGray
        )
    }

    // Preview content: the pads drawn over the main background
    val `lambda$1123520418`: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // This image is drawn first inside the Box, so it sits underneath. Crop scales it to
            // cover the whole box and trims edges when the aspect ratio differs.
            Image(
                painter = painterResource(R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // This is emitted after the image, so the pads paint on top of the background.
            SecondVolChPads(simpleWidth = 70.dp)
        }
    }
}
