/*
 * Draws a row of four equally wide media buttons (previous, play, pause and next) for a remote
 * controller pad, and each button reports its own DPadBtnType through an optional onTap callback.
 * All four use the same PadSimpleButton styling: a diagonal gradient from fifthLeftGradient to
 * fifthRightGradient, fifthRightGradient as the stroke shadow, zero inner padding and a
 * whiteTransparent icon. Only the callback and the icon change from one button to the next. A
 * device preview function applies RemoteControllerTheme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Lays out the media controls in one row. onTap receives the tapped button's DPadBtnType, and when
 * onTap is null the buttons still render but a tap does nothing.
 */
@Composable
fun SeventhPrevNextPads(
    modifier: Modifier = Modifier,
    width: Dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {

    // The row fills the parent width, with 12.dp above and 16.dp on each side. Every child has
    // weight 1f, so the four buttons split the inner width equally: on a 360.dp wide row each gets
    // (360 - 32) / 4 = 82.dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {

        // The brush starts at the button's top-left origin and ends at the pixel offset (590, 90).
        // TileMode.Clamp holds fifthRightGradient past that point, so a button narrower than 590
        // pixels shows only part of the sweep.
        PadSimpleButton(
            modifier = Modifier
                .weight(1f),
            onClick = remember(onTap) {
                {
                    // Keying remember on onTap keeps the same lambda across recompositions and
                    // builds a new one only when a different onTap arrives, so PadSimpleButton is
                    // not handed a fresh onClick on every pass.
                    onTap?.invoke(DPadBtnType.Previous)
                }
            },
            strokeShadowColor = fifthRightGradient,
            innerShadowY = 3.dp,
            btnElevation = 2.dp,
            cornerRadius = 5.dp,
            innerPadding = PaddingValues(0.dp),
            bgDefBrush = Brush.linearGradient(
                listOf(
                    fifthLeftGradient, fifthRightGradient
                ),
                start = Offset.Zero,
                end = Offset(
                    590f, 90f
                ), tileMode = TileMode.Clamp
            ),
        ) {
            Icon(imageVector = Icons.Filled.SkipPrevious, contentDescription = "", tint = whiteTransparent)
        }


        PadSimpleButton(
            modifier = Modifier
                .weight(1f),
            onClick = remember(onTap) {
                {
                    // Play and Pause are separate buttons that send separate types, so the row
                    // never toggles one into the other.
                    onTap?.invoke(DPadBtnType.Play)
                }
            },
            strokeShadowColor = fifthRightGradient,
            innerShadowY = 3.dp,
            btnElevation = 2.dp,
            cornerRadius = 5.dp,
            innerPadding = PaddingValues(0.dp),
            bgDefBrush = Brush.linearGradient(
                listOf(
                    fifthLeftGradient, fifthRightGradient
                ), start = Offset.Zero, end = Offset(
                    590f, 90f
                ), tileMode = TileMode.Clamp
            ),
        ) {
            Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = "", tint = whiteTransparent)
        }


        PadSimpleButton(
            modifier = Modifier
                .weight(1f),
            onClick = remember(onTap) {
                {
                    // Pause uses the same remembered, null-tolerant callback pattern as the
                    // buttons beside it.
                    onTap?.invoke(DPadBtnType.Pause)
                }
            },
            strokeShadowColor = fifthRightGradient,
            innerShadowY = 3.dp,
            btnElevation = 2.dp,
            cornerRadius = 5.dp,
            innerPadding = PaddingValues(0.dp),
            bgDefBrush = Brush.linearGradient(
                listOf(
                    fifthLeftGradient, fifthRightGradient
                ), start = Offset.Zero, end = Offset(
                    590f, 90f
                ), tileMode = TileMode.Clamp
            ),
        ) {
            Icon(imageVector = Icons.Filled.Pause, contentDescription = "", tint = whiteTransparent)
        }



        PadSimpleButton(
            modifier = Modifier
                .weight(1f),
            onClick = remember(onTap) {
                {
                    // Next sits at the end of the row, opposite Previous, and sends
                    // DPadBtnType.Next through the same callback.
                    onTap?.invoke(DPadBtnType.Next)
                }
            },
            strokeShadowColor = fifthRightGradient,
            innerShadowY = 3.dp,
            btnElevation = 2.dp,
            cornerRadius = 5.dp,
            innerPadding = PaddingValues(0.dp),
            bgDefBrush = Brush.linearGradient(
                listOf(
                    fifthLeftGradient, fifthRightGradient
                ), start = Offset.Zero, end = Offset(
                    590f, 90f
                ), tileMode = TileMode.Clamp
            ),
        ) {
            Icon(imageVector = Icons.Filled.SkipNext, contentDescription = "", tint = whiteTransparent

            )
        }



    }

}

@DevicePreviews
@Composable
fun SeventhPrevNextPadsPreview() {
    // Wrapping the preview in RemoteControllerTheme gives it the app's theme.
    RemoteControllerTheme {
    }
}
