/*
 * Holds fixed composable lambdas for the seventh theme's guide pads: a full-screen layout that
 * draws a cropped background image with SeventhPadsGuide on top, three gray text labels and a
 * white back icon. Each lambda is a val on a singleton object, so one instance is built once and
 * reused wherever it is passed. The three labels repeat the same styling and differ only in their
 * text.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal object ComposableSingletonsSeventhGuidePads {

    /**
     * Box draws its children in order, so the background image sits beneath SeventhPadsGuide;
     * TopStart places any child that does not fill the box at the top left.
     */
    val padsGuide: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.main_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Passes a no-op callback that ignores the Dp it receives; remember keeps the same
            // lambda instance across recompositions, so the argument does not change between them.
            SeventhPadsGuide(remember { { _: Dp -> } })
        }
    }

    /**
     * W500 weight, 15sp, sf_pro, centered, strokeGray; includeFontPadding false drops Android's
     * extra font padding so the text sits tighter vertically.
     */
    val exitLabel: @Composable () -> Unit = {
        Text(
            text = "Exit",
            modifier = Modifier,
            fontWeight = FontWeight.W500,
            fontSize = 15.sp,
            fontFamily = FontFamily(
                Font(R.font.sf_pro)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            color = strokeGray
        )
    }

    /**
     * Styled exactly like exitLabel; a style change must be copied to all three labels.
     */
    val guideLabel: @Composable () -> Unit = {
        Text(
            text = "Guide",
            modifier = Modifier,
            fontWeight = FontWeight.W500,
            fontSize = 15.sp,
            fontFamily = FontFamily(
                Font(R.font.sf_pro)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            color = strokeGray
        )
    }

    /**
     * Same styling as exitLabel and guideLabel.
     */
    val themesLabel: @Composable () -> Unit = {
        Text(
            text = "Themes",
            modifier = Modifier,
            fontWeight = FontWeight.W500,
            fontSize = 15.sp,
            fontFamily = FontFamily(
                Font(R.font.sf_pro)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            color = strokeGray
        )
    }

    /**
     * The white tint replaces the colors of the back_pad_icon drawable.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.back_pad_icon),
            tint = Color.White,
            contentDescription = ""
        )
    }

}
