/*
 * Holds eleven composable lambdas as fields of one object: ten digit labels, each rendering one
 * character from 0 to 9 in the same grey, 17 sp, medium-weight sf_pro text, and a preview that
 * places SeventhDialPads over a background image. Because the lambdas are object fields, each is
 * created once when the object is first accessed, and every caller gets the same instance. The
 * labels take no parameters and hold no state, so they can be used in any order. The preview is
 * the only member here that calls another composable from this package.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The suppressions silence lint naming and visibility warnings for these public lambda fields and
 * change nothing at runtime.
 */
@Suppress("FunctionName", "ComposableName", "MemberVisibilityCanBePrivate")
internal object ComposableSingletonsSeventhDialPad {
    /**
     * Renders the character 1 in the shared key-label style. It passes a plain Modifier, so its
     * size and placement come entirely from the layout that hosts the lambda.
     */
    val digit1Label: @Composable (() -> Unit) = @Composable {
        // Setting includeFontPadding to false drops the extra padding Android adds above and below
        // the glyphs. The text box then fits the glyphs closely, so centring by the parent places
        // the digit more precisely. Without it the box grows taller and the digit can sit off
        // centre in its key.
        Text(
            text = "1",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
     * This style matches digit1Label argument for argument. Any change to colour, size, weight or
     * font must be copied into all ten label blocks, or that key will look different from the
     * rest.
     */
    val digit2Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "2",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit3Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "3",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit4Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "4",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit5Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "5",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit6Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "6",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit7Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "7",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit8Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "8",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
    val digit9Label: @Composable (() -> Unit) = @Composable {
        Text(
            text = "9",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
     * This is declared after digit9Label to follow keypad order, with zero last. The name, not the
     * position, is what callers use.
     */
    val digit0Label: @Composable (() -> Unit) = @Composable {
        // Only the text differs from the other labels, so zero renders exactly like keys 1 to 9.
        Text(
            text = "0",
            modifier = Modifier,
            color = strokeGray,
            fontSize = 17.sp,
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
     * Sets up a preview scene: a full-width area 260 dp tall, with the background drawn first and
     * the pad drawn over it.
     */
    val preview: @Composable (() -> Unit) = @Composable {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
        ) {
            // ContentScale.Crop scales main_bg to cover the whole 260 dp box and cuts off whatever
            // overflows. This leaves no empty bands when the box's aspect ratio differs from the
            // image's.
            Image(
                painter = painterResource(id = R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Being the later child, it is drawn on top of the Image. With no alignment given, Box
            // places it at the top-start corner and gives it at most the 260 dp height.
            SeventhDialPads()
        }
    }
}
