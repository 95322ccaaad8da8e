/*
 * Holds ten ready-made composable lambdas and one preview lambda. Each of the ten draws a single
 * digit, 1 through 9 and then 0, as centered text in strokeGray at 16 sp and weight W500, in the
 * sf_pro font with font padding turned off. The preview lambda places FourthDialPads over a
 * cropped background image inside a full-width box 200 dp tall. Each lambda is a val on the
 * object, so it is built once and the same instance is reused wherever it is referenced. The
 * lambdas share no state and need no call order, and they can run only from composable code.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * Shared digit labels of the fourth dial pad and its preview content.
 */
internal object ComposableSingletonsFourthDialPads {
    /**
     * Label for 1. Setting includeFontPadding to false drops the extra space Android adds above
     * and below glyphs, so the text box hugs the digit and centers evenly in its key. Each label
     * repeats these settings, so a change made here must be copied to the other nine or the keys
     * will look uneven.
     */
    internal val `lambda$1791351878`: @Composable () -> Unit = {
        Text(
            text = "1",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 2, with the same text settings as every other digit label.
     */
    internal val `lambda$1327955055`: @Composable () -> Unit = {
        Text(
            text = "2",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 3. Font(R.font.sf_pro).toFontFamily() builds a family that holds only this one
     * font resource, and W500 is requested from that family.
     */
    internal val `lambda$1986337934`: @Composable () -> Unit = {
        Text(
            text = "3",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 4, with the same text settings as the other digits.
     */
    internal val `lambda$2114553135`: @Composable () -> Unit = {
        Text(
            text = "4",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 5. The minus sign is part of this identifier, so the name only compiles while it
     * stays inside the backticks.
     */
    internal val `lambda$-828162280`: @Composable () -> Unit = {
        Text(
            text = "5",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 6, with the same text settings as the other digits.
     */
    internal val `lambda$517591927`: @Composable () -> Unit = {
        Text(
            text = "6",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 7, with the same text settings as the other digits.
     */
    internal val `lambda$1979970446`: @Composable () -> Unit = {
        Text(
            text = "7",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 8. Its name also carries a minus sign and must stay backticked.
     */
    internal val `lambda$-962744969`: @Composable () -> Unit = {
        Text(
            text = "8",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 9, with the same text settings as the other digits.
     */
    internal val `lambda$383009238`: @Composable () -> Unit = {
        Text(
            text = "9",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    /**
     * Label for 0. It comes after 9, so the labels run 1 through 9 and then 0.
     */
    internal val `lambda$1845387757`: @Composable () -> Unit = {
        Text(
            text = "0",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center,
            style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )
    }
    // Preview: the dial pad drawn over the app background
    internal val `lambda$1363083978`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().height(200.dp),
        ) {
            // Drawn first so it sits beneath the pad. ContentScale.Crop scales the image, keeping
            // its aspect ratio, until it fills the 200 dp box, and cuts off whatever overflows.
            Image(
                painter = painterResource(R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Box stacks its children in the order they are written, so the pad, called here with
            // no arguments, draws on top of the background image.
            FourthDialPads()
        }
    }
}
