/*
 * Draws a centred row of three app shortcut buttons (Netflix, YouTube and MegoGo), each a
 * PadSimpleButton with an icon inside. All three share the same corner, shadow and background
 * settings passed into SecondAppsPads. A tap reports a fixed DPadBtnType to the optional onTap
 * callback. The preview renders the row with default values inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.megogoIcon
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.netflixIcon
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.youtubeIcon
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The default brush has the same colour at both gradient stops, so it paints a flat bgDark fill.
 * With onTap left null, the safe call means taps do nothing.
 */
@Composable
fun SecondAppsPads(
    cornerRadius: Dp = 16.dp,
    inactiveShadowColor: Color = whiteSecondInnerShadow,
    innerShadowX: Dp = 2.dp,
    innerShadowY: Dp = 4.dp,
    innerBlur: Dp = 7.dp,
    topPadding: Dp = 6.dp,
    bgDefBrush: Brush = Brush.verticalGradient(
        listOf(
            bgDark,
            bgDark
        )
    ),
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // The top padding is applied before the fixed 16dp horizontal padding. Arrangement.Center puts
    // the buttons together in the middle of the full width and adds no gap between them, so any
    // spacing must come from the buttons themselves.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = topPadding)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {

        // wrapContentWidth lets the icon set each button's width, with 18dp of content padding on
        // each side.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onTap?.invoke(DPadBtnType.Netflix) },
            cornerRadius = cornerRadius,
            inactiveShadowColor = inactiveShadowColor,
            innerShadowX = innerShadowX,
            innerShadowY = innerShadowY,
            innerBlur = innerBlur,
            bgDefBrush = bgDefBrush,
            buttonContentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp)
        ) {
            netflixIcon()
        }

        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onTap?.invoke(DPadBtnType.Youtube) },
            cornerRadius = cornerRadius,
            inactiveShadowColor = inactiveShadowColor,
            innerShadowX = innerShadowX,
            innerShadowY = innerShadowY,
            innerBlur = innerBlur,
            bgDefBrush = bgDefBrush,
            buttonContentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp)
        ) {
            youtubeIcon()
        }

        // Unlike the other two buttons, this one has 12dp of vertical content padding instead of
        // 14dp. Its content padding therefore totals 24dp vertically, against 28dp for the others.
        PadSimpleButton(
            modifier = Modifier.wrapContentWidth(),
            onClick = { onTap?.invoke(DPadBtnType.MegoGo) },
            cornerRadius = cornerRadius,
            inactiveShadowColor = inactiveShadowColor,
            innerShadowX = innerShadowX,
            innerShadowY = innerShadowY,
            innerBlur = innerBlur,
            bgDefBrush = bgDefBrush,
            buttonContentPadding = PaddingValues(horizontal = 18.dp, vertical = 12.dp)
        ) {
            megogoIcon()
        }
    }
}

/**
 * The preview uses every default and no onTap, so tapping a button in the preview sends nothing.
 */
@DevicePreviews
@Composable
fun SecondAppsPadsPreview() {
    RemoteControllerTheme {
        SecondAppsPads()
    }
}
