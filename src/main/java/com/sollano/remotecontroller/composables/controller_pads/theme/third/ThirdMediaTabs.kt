/*
 * Draws a centered row of four media buttons (previous, play, pause, next) that share one gradient
 * style. Each tap is turned into a DPadBtnType value and passed to the optional onTap callback, so
 * the caller decides what the command does. The preview shows the row inside the app theme with no
 * callback attached.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@Composable
fun ThirdPrevNextPads(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null
){
    // The two theme colors become the top and bottom stops of the gradient that fills every
    // button.
    val topGrad = thirdThemeBtnTopGradient
    val bottomGrad = thirdThemeBtnBottomGradient
    // The brush is built once per composition and passed to all four buttons, so they share
    // identical backgrounds.
    val gradBrush = Brush.verticalGradient(listOf(topGrad,bottomGrad))

    // The buttons wrap their own width and sit with no spacing between them, so the group stays
    // centered however wide the row is. The second padding call adds zero vertical space, so the
    // only space above the buttons is the 12dp top padding.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top= 12.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {


        // All four buttons use the same settings: the arguments for PaddingValues(18.dp, 6.dp)
        // give 18dp of horizontal and 6dp of vertical space around each icon. When onTap is null,
        // the safe call means a tap does nothing.
        PadSimpleButton(
            modifier = Modifier
                .wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.Previous)
            },
            inactiveShadowColor = whiteSecondInnerShadow,
            cornerRadius = 7.dp,
            bgDefBrush = gradBrush,
            buttonContentPadding = PaddingValues(18.dp, 6.dp)
        ) {
            // Rotating the play arrow by 180 degrees makes it point left, to mark previous.
            Icon(
                modifier = Modifier
                    .rotate(180f),
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.Black
            )
        }

        PadSimpleButton(
            modifier = Modifier
                .wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.Play)
            },
            inactiveShadowColor = whiteSecondInnerShadow,
            cornerRadius = 7.dp,
            bgDefBrush = gradBrush,
            buttonContentPadding = PaddingValues(18.dp, 6.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.Black
            )
        }

        PadSimpleButton(
            modifier = Modifier
                .wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.Pause)
            },
            inactiveShadowColor = whiteSecondInnerShadow,
            cornerRadius = 7.dp,
            bgDefBrush = gradBrush,
            buttonContentPadding = PaddingValues(18.dp, 6.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Pause,
                contentDescription = null,
                tint = Color.Black
            )
        }

        PadSimpleButton(
            modifier = Modifier
                .wrapContentWidth(),
            onClick = {
                onTap?.invoke(DPadBtnType.Next)
            },
            inactiveShadowColor = whiteSecondInnerShadow,
            cornerRadius = 7.dp,
            bgDefBrush = gradBrush,
            buttonContentPadding = PaddingValues(18.dp, 6.dp)
        ) {
            // Here the arrow is not rotated, so it points right, toward next.
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.Black
            )
        }
    }
}

@DevicePreviews
@Composable
fun ThirdPrevNextPadsPreview(){
    RemoteControllerTheme {
        // No onTap is passed, so the preview buttons draw and react to presses but send no
        // command.
        ThirdPrevNextPads()
    }
}
