/*
 * Holds composable lambdas as fields of one object, so each lambda is created once when the object
 * initializes and is reused on every access. Three of them draw gray-tinted icons, and one stacks
 * SixthVolChPads over a background image.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object `ComposableSingletons$SixthVolChPadsKt` {
    /**
     * The tint recolors the drawable with strokeGray instead of its own colors; the home and mute
     * icons below follow the same pattern.
     */
    internal val keyboardIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.keyboard_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    internal val homeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.home_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    internal val muteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.volume_off_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    // Pads drawn over the cropped main background
    internal val preview: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // Box draws its children in order, so this image lies beneath the pads. Crop scales it
            // until it fills the box and trims any overflow when the aspect ratios differ.
            Image(
                painter = painterResource(R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // It is composed last, so it is drawn on top of the image.
            SixthVolChPads()
        }
    }
}
