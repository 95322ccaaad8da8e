/*
 * Holds ten single-digit text labels and one preview layout as stored composable lambdas. Each is
 * created once, when the object is first initialised, and is then reused by every caller. Every
 * label lambda draws one centred digit with the same font, size, weight and colour, so the ten
 * differ only in their text and key. The preview lambda lays a full-size cropped background image
 * under SecondDialPads, so the pad can be seen against the screen backdrop. The lambdas share no
 * state and can be invoked in any order.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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

// Shared composable lambdas for the digit labels of the second dial pad and its preview content.
@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletons_SecondDialPadKt {
    /**
     * composableLambdaInstance wraps the block under a fixed integer key, which the Compose
     * runtime uses to identify this lambda's group across recompositions. Each field here carries
     * its own key value. The returned object is cast to the plain (Composer, Int) -> Unit type
     * that the field declares, and that unchecked cast is why the object suppresses
     * UNCHECKED_CAST.
     */
    internal val digit1Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1668459307,
        tracked = false,
        block = @Composable {
            // The digit is drawn at 16.sp, weight W500, centred, in strokeGray.
            // FontFamily(Font(R.font.sf_pro)) is built inside the block, so a new FontFamily
            // object is created each time this lambda composes.
            Text(
                text = "1",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    /**
     * This label has the same styling as digit1Label, with the text "2". A change to colour, size,
     * weight or font in any label must be repeated in all ten, or the keypad will look uneven.
     */
    internal val digit2Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1129949854,
        tracked = false,
        block = @Composable {
            Text(
                text = "2",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    internal val digit3Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1051828765,
        tracked = false,
        block = @Composable {
            Text(
                text = "3",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    internal val digit4Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -2029955934,
        tracked = false,
        block = @Composable {
            Text(
                text = "4",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    /**
     * The middle digit follows the same pattern, and only its text and key differ from the other
     * labels.
     */
    internal val digit5Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1643334937,
        tracked = false,
        block = @Composable {
            Text(
                text = "5",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    internal val digit6Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -591709862,
        tracked = false,
        block = @Composable {
            Text(
                text = "6",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    /**
     * This label is again identical to the others apart from the text "7" and its key.
     */
    internal val digit7Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1904551651,
        tracked = false,
        block = @Composable {
            Text(
                text = "7",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    internal val digit8Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1282875226,
        tracked = false,
        block = @Composable {
            Text(
                text = "8",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    internal val digit9Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -952169573,
        tracked = false,
        block = @Composable {
            Text(
                text = "9",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    /**
     * Zero's label keeps the shared style. It is declared after 9, and only its text and key
     * distinguish it.
     */
    internal val digit0Label: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1544091940,
        tracked = false,
        block = @Composable {
            Text(
                text = "0",
                modifier = Modifier,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
        }
    ) as (Composer, Int) -> Unit
    /**
     * This preview content places the dial pad over the app's main background, so it can be
     * rendered on its own without any screen around it.
     */
    internal val preview: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1639529823,
        tracked = false,
        block = @Composable {
            // Box draws its children in declaration order, so the Image sits underneath and
            // SecondDialPads renders on top. TopStart anchors any child smaller than the box at
            // the upper left.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.main_bg),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // SecondDialPads is called with no arguments, so what the preview shows depends
                // only on that composable's own defaults, not on anything set here.
                SecondDialPads()
            }
        }
    ) as (Composer, Int) -> Unit
}
