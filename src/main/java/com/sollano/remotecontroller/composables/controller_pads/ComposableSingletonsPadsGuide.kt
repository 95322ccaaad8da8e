/*
 * Holds ready-made composable lambdas for the pads guide: a back icon, the Exit, Guide and Themes
 * labels, and a preview that lays PadsGuide over a background image. Each lambda is built once as
 * a property of a singleton object, so every use gets the same instance. Nothing here holds state,
 * and the lambdas can be composed in any order.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object ComposableSingletonsPadsGuide {

    /**
     * Tinting with strokeGray overrides the drawable's own colours, and the icon spans its slot's
     * full width.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.back_pad_icon),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            tint = strokeGray,
        )
    }

    /**
     * fillMaxWidth followed by fillMaxHeight covers the same area as the fillMaxSize used by the
     * other labels.
     */
    val exitLabel: @Composable () -> Unit = {
        Text(
            text = "Exit",
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            color = strokeGray,
            fontSize = 15.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The labels share one style: 15 sp, weight W500, strokeGray. The font family is rebuilt
     * inside the lambda each time it composes.
     */
    val guideLabel: @Composable () -> Unit = {
        Text(
            text = "Guide",
            modifier = Modifier.fillMaxSize(),
            color = strokeGray,
            fontSize = 15.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
        )
    }

    val themesLabel: @Composable () -> Unit = {
        Text(
            text = "Themes",
            modifier = Modifier.fillMaxSize(),
            color = strokeGray,
            fontSize = 15.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
        )
    }

    // Background image with the pads guide on top, using a no-op callback
    val previewContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // Crop keeps the image's aspect ratio, scales it until it covers the whole box and
            // cuts off whatever overflows.
            Image(
                painter = painterResource(R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Box draws its children in order, so this call, coming after the Image, sits on top
            // of the background.
            PadsGuide({ })
        }
    }
}
