/*
 * Defines ready-made composable lambdas, each of type `@Composable () -> Unit`, for slots that
 * take content with no parameters. One lambda stacks a cropped full-screen background image under
 * `SecondPadsGuide`. Three lambdas draw the "Exit", "Themes" and "Guide" labels in one shared
 * style, and one draws a back icon. They hold no state and need no call order.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * A Box draws its children in order, so the background image comes first and `SecondPadsGuide` is
 * drawn on top of it, both anchored at the top-left corner.
 */
internal val guidePadsBoxLambda: @androidx.compose.runtime.Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // `ContentScale.Crop` scales the image to cover the whole box while keeping its aspect
        // ratio, and clips whatever falls outside.
        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The width callback is an empty lambda, so any width it reports is dropped here.
        SecondPadsGuide(
            onWidthChanged = {})

    }
}

/**
 * All three labels share this style. `includeFontPadding = false` removes Android's extra font
 * padding, so the text centres more tightly.
 */
internal val exitTextLambda: @androidx.compose.runtime.Composable () -> Unit = {
    Text(
        text = "Exit",
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        modifier = Modifier,
        color = strokeGray,
        fontSize = 15.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)),
       textAlign = TextAlign.Center,
    )
}

internal val themesTextLambda: @androidx.compose.runtime.Composable () -> Unit = {
    Text(
        text = "Themes",
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        modifier = Modifier,
        color = strokeGray,
        fontSize = 15.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)),textAlign = TextAlign.Center,
    )
}

internal val guideTextLambda: @androidx.compose.runtime.Composable () -> Unit = {
    Text(
        text = "Guide",
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        modifier = Modifier,
        color = strokeGray,
        fontSize = 15.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)),textAlign = TextAlign.Center,
    )
}

/**
 * The tint matches the label colour `strokeGray`, so the icon lines up with the text buttons.
 */
internal val backIconLambda: @androidx.compose.runtime.Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.back_pad_icon),
        contentDescription = "",
        tint = strokeGray
    )
}
