/*
 * Holds ready-made composable lambdas for a dial pad: ten digit labels that each draw one centered
 * digit in the same text style, and a composite that layers a cropped background image under
 * FifthDialPads inside a fixed-height box. Each label is a top-level val of type @Composable () ->
 * Unit, so a caller can pass it straight into a slot parameter without wrapping it in a new
 * lambda. The labels share no state, so changing the common style means editing all ten copies
 * alike.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Draws "1" at 16sp, weight W500, in the sf_pro font resource, tinted strokeGray and
 * center-aligned. Turning off includeFontPadding drops the extra top and bottom padding Android
 * adds around the font, so the text box hugs the glyph and sits truly centered in whatever key
 * shape hosts it. The FontFamily is built inside the lambda, so it is recreated each time the
 * label is composed.
 */
val digitOneLabel: @Composable () -> Unit = {
    Text(
        "1",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

/**
 * Same style as digitOneLabel; only the digit string differs, so a style change here must be made
 * in every label to keep the keys looking alike.
 */
val digitTwoLabel: @Composable () -> Unit = {
    Text(
        "2",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

val digitThreeLabel: @Composable () -> Unit = {
    Text(
        "3",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

val digitFourLabel: @Composable () -> Unit = {
    Text(
        "4",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}

val digitFiveLabel: @Composable () -> Unit = {
    Text(
        "5",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

/**
 * Same style as the other digit labels, showing "6".
 */
val digitSixLabel: @Composable () -> Unit = {
    Text(
        "6",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

val digitSevenLabel: @Composable () -> Unit = {
    Text(
        "7",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

val digitEightLabel: @Composable () -> Unit = {
    Text(
        "8",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

val digitNineLabel: @Composable () -> Unit = {
    Text(
        "9",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

/**
 * Same style as the other digit labels; "0" is declared last, but its place on screen depends
 * entirely on where the caller puts this slot.
 */
val digitZeroLabel: @Composable () -> Unit = {
    Text(
        "0",
        fontSize = 16.sp,
        color = strokeGray,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.sf_pro)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )

}

// Dial pad drawn over the main background image
val fifthDialPadsOnBackground: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(260.dp),
        contentAlignment = Alignment.TopStart

    ) {
        // Box stacks its children in declaration order, so the image drawn here lies beneath
        // FifthDialPads. fillMaxSize makes the image take the full width and the 260dp height.
        // Crop scales it, keeping its aspect ratio, until both sides cover the box, then cuts off
        // whatever overflows. For example, an image twice as wide as tall inside a 360 by 260 box
        // is scaled to 520 by 260, and the sides are cut off.
        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Drawn last, so it sits on top of the background. With TopStart alignment it is pinned to
        // the top-left corner unless it fills the box itself.
        FifthDialPads()
    }
}
