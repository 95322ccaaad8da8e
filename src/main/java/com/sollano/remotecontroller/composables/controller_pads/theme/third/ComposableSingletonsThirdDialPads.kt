/*
 * Holds eleven top-level composable lambdas kept as vals so that each one is built once and can be
 * passed around as content. Ten of them each draw one digit label, 1 through 9 and then 0. All ten
 * share one text style: strokeGray colour, 16sp, weight W500, the sf_pro font, centred, and
 * Android font padding switched off. The eleventh is a preview scene. It places ThirdDialPads over
 * a cropped background image inside a full-width box 400dp tall.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Turning off includeFontPadding removes the extra space Android adds above and below the glyph
 * for ascent and descent. Without that space the digit's box hugs the glyph, so centring a label
 * puts the visible digit closer to the true middle. TextAlign.Center only centres it horizontally
 * within the width the Text is given.
 */
internal val `lambda$_359633459`: @Composable () -> Unit = {
    Text(
        text = "1",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Only the text differs from the 1 label, so any change to size, colour, weight or font must be
 * repeated in all ten digit lambdas to keep them matching.
 */
internal val `lambda$1447508420`: @Composable () -> Unit = {
    Text(
        text = "2",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$_357994875`: @Composable () -> Unit = {
    Text(
        text = "3",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$_1109849852`: @Composable () -> Unit = {
    Text(
        text = "4",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$386708283`: @Composable () -> Unit = {
    Text(
        text = "5",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$464829372`: @Composable () -> Unit = {
    Text(
        text = "6",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$_1677822075`: @Composable () -> Unit = {
    Text(
        text = "7",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$_181263940`: @Composable () -> Unit = {
    Text(
        text = "8",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * Same style as the other digits; only the text differs.
 */
internal val `lambda$_103142851`: @Composable () -> Unit = {
    Text(
        text = "9",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

/**
 * The 0 label is declared after 9 and uses the same style as the others.
 */
internal val `lambda$2049172998`: @Composable () -> Unit = {
    Text(
        text = "0",
        modifier = Modifier,
        color = strokeGray,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = Font(R.font.sf_pro).toFontFamily(),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}

// Preview content: the dial pads over the main background
internal val `lambda$1255157981`: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().height(400.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the image comes first and lies underneath.
        // fillMaxSize stretches it to the 400dp box, and Crop scales it to cover that area while
        // keeping its aspect ratio, cutting off whatever spills over.
        Image(
            painter = painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Drawn last, so it sits on top of the background and is pinned to the top-left by the
        // box's TopStart alignment.
        ThirdDialPads()
    }
}
