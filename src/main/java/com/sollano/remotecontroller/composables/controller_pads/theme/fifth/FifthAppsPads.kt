/*
 * Draws one horizontal row of app shortcut buttons for the remote-control pad and reports each tap
 * as a DPadBtnType through a single optional callback. All the app buttons use the same styling
 * parameters and padding. A trailing Mute button is added only when the caller allows it, and it
 * uses its own fixed shape and shadow values. The preview renders the row with every default
 * inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Most parameters are passed straight to each PadSimpleButton. The default brush runs a two-colour
 * gradient from pixel offset (0,0) to (590,90), and TileMode.Clamp extends the edge colours past
 * those points. Changing innerShadowX, innerShadowY, innerBlur or cornerRadius affects only the
 * three app buttons, because the Mute button hard-codes its own values.
 */
@Composable
fun FifthAppsPads(
    cornerRadius: Dp  = 200.dp,
    btnElevation: Dp = 4.dp,
    inactiveShadowColor: Color = whiteSecondInnerShadow,
    strokeShadowColor: Color = Color.Transparent,
    innerShadowX: Dp = 3.dp,
    innerShadowY: Dp = 2.dp,
    innerBlur: Dp = 5.dp,
    isMuteVisible: Boolean = true,
    bgDefBrush: Brush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset(0f, 0f),
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    ),
    onTap: ((DPadBtnType) -> Unit)? = null
) {

    // The wrap-content modifiers size the row to its buttons, so Center arrangement only matters
    // when a parent gives the row extra width. Alignment.Top lines up the buttons by their top
    // edges, even though the Mute button has smaller padding than the others.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(top = 12.dp),

        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // onTap is optional; when it is null the safe call makes every tap a no-op. Each button
        // reports its own DPadBtnType and shows its icon.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.Netflix)
            },
            cornerRadius = cornerRadius,
            inactiveShadowColor = inactiveShadowColor,
            innerShadowX = innerShadowX,
            innerShadowY = innerShadowY,
            innerBlur = innerBlur,
            btnElevation = btnElevation,
            bgDefBrush = bgDefBrush,
            strokeShadowColor = strokeShadowColor,
            buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            innerPadding = PaddingValues(0.dp),
            content = netflixIcon
        )

        // Buttons appear left to right in call order: Netflix, Youtube, MegoGo, then Mute. Each
        // app button uses 16.dp horizontal and 12.dp vertical content padding and zero inner
        // padding.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.Youtube)
            },
            cornerRadius = cornerRadius,
            inactiveShadowColor = inactiveShadowColor,
            innerShadowX = innerShadowX,
            innerShadowY = innerShadowY,
            innerBlur = innerBlur,
            btnElevation = btnElevation,
            bgDefBrush = bgDefBrush,
            strokeShadowColor = strokeShadowColor,
            buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            innerPadding = PaddingValues(0.dp),
            content = youtubeIcon
        )

        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.MegoGo)
            },
            cornerRadius = cornerRadius,
            inactiveShadowColor = inactiveShadowColor,
            innerShadowX = innerShadowX,
            innerShadowY = innerShadowY,
            innerBlur = innerBlur,
            btnElevation = btnElevation,
            bgDefBrush = bgDefBrush,
            strokeShadowColor = strokeShadowColor,
            buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            innerPadding = PaddingValues(0.dp),
            content = megogoIcon
        )

        // When isMuteVisible is false, the Mute button is left out of composition entirely, and
        // the wrap-content row shrinks to the three app buttons.
        if (isMuteVisible) {

            // This call ignores the cornerRadius, innerShadowX, innerShadowY and innerBlur
            // parameters. It passes 50.dp and fixed values that equal the current defaults, so
            // they only differ when a caller overrides them. It also uses 9.dp content padding on
            // all sides and an 8.dp start-only inner padding.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onClick = {
                    onTap?.invoke(DPadBtnType.Mute)
                },
                cornerRadius = 50.dp,
                inactiveShadowColor = inactiveShadowColor,
                innerShadowX = 3.dp,
                innerShadowY = 2.dp,
                innerBlur = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = bgDefBrush,
                strokeShadowColor = strokeShadowColor,
                buttonContentPadding = PaddingValues(horizontal = 9.dp, vertical = 9.dp),
                innerPadding = PaddingValues(start = 8.dp, end = 0.dp),
                content = muteIcon
            )

        }

    }

}

/**
 * Calls FifthAppsPads with no arguments, so the preview shows the Mute button and has a null
 * onTap, which makes every tap do nothing.
 */
@DevicePreviews
@Composable
fun FifthAppsPadsPreview() {

    RemoteControllerTheme {
        // RemoteControllerTheme wraps the row so the preview renders inside the app's theme.
        FifthAppsPads()
    }

}
