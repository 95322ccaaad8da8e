/*
 * Provides ready-made composable lambdas for a dial pad: one text label for each digit from 0 to
 * 9, plus one full-screen layout that draws the dial pad over a background image. The ten label
 * lambdas take no parameters and style their digit the same way, so any of them can be passed
 * where a `@Composable () -> Unit` slot is expected. The background lambda composes DialPads on
 * top of the image. The lambdas share only the theme color and the font resource, and they need no
 * call order.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
 * Because this is an object, its properties are initialized once, on first access, so every caller
 * gets the same lambda instances.
 */
object ComposableSingletonsDialPadKt {
    /**
     * Each digit lambda builds a FontFamily from the bundled font resource, then draws one
     * centered character in strokeGray at 16.sp with weight W500. PlatformTextStyle(false) turns
     * off the platform's extra font padding, so the line box fits the glyph closely. No lambda
     * reads a shared style, so changing the look of every key means editing all ten lambdas the
     * same way.
     */
    internal val digit1: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "1", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit2: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "2", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit3: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "3", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit4: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "4", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit5: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "5", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit6: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "6", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit7: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "7", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit8: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "8", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    internal val digit9: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "9", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    /**
     * Zero is declared after nine, and apart from its text it is identical to digit1.
     */
    internal val digit0: @Composable () -> Unit = {
        val fontFamily = FontFamily(Font(R.font.sf_pro))
        val textStyleDefault = TextStyle.Default
        Text(text = "0", modifier = Modifier, color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily, textAlign = TextAlign.Center, style = textStyleDefault.copy(platformStyle = PlatformTextStyle(false)))
    }
    // Full-screen background image with the dial pad drawn over it
    internal val dialPadBackground: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            // Box draws its children in declaration order, so this image, placed first, sits
            // underneath. ContentScale.Crop scales it to cover the whole box while keeping its
            // aspect ratio and cuts off whatever overflows.
            Image(painter = painterResource(R.drawable.main_bg), contentDescription = "", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // This is composed second, so it is drawn over the image. 70.dp is the only argument
            // passed here, and DialPads decides what it controls.
            DialPads(70.dp)
        }
    }
}
