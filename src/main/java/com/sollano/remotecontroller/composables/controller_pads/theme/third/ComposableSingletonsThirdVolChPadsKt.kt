/*
 * Holds ready-made composable lambdas: four draw a single pad icon in strokeGray, and one previews
 * ThirdVolChPads over a full-screen background. Because each lambda lives in an object field, the
 * same instance is handed out every time rather than a new lambda per composition.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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

// Shared composable lambdas (pad icons and preview content) used by ThirdVolChPads.
internal object `ComposableSingletons$ThirdVolChPadsKt` {

    /**
     * Every pad icon is tinted strokeGray so the set looks uniform whatever colours the drawables
     * have.
     */
    internal val keyboardIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.keyboard_icon), "", tint = strokeGray)
    }

    /**
     * Passing Modifier and strokeGray by position fills the modifier and tint parameters, so this
     * matches the named-argument form used for the keyboard icon.
     */
    internal val muteIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.volume_off_icon), "", Modifier, strokeGray)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.back_pad_icon), "", tint = strokeGray)
    }

    internal val homeIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.home_icon), "", Modifier, strokeGray)
    }

    internal val preview: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize()) {
            // Crop scales the background, keeping its aspect ratio, until it covers the whole Box,
            // cutting off any overflow.
            Image(
                painterResource(R.drawable.main_bg),
                "",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Box stacks children in call order, so the pads draw on top of the background image.
            ThirdVolChPads()
        }
    }
}
