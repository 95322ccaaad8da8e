/*
 * Draws a horizontal row of four media buttons: previous, play, pause and next. Each tap reports a
 * fixed DPadBtnType through one optional onTap callback. A preview renders the row inside the app
 * theme.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The caller learns which button was pressed only from the DPadBtnType passed to onTap. When onTap
 * is null, the buttons still render but taps do nothing.
 */
@Composable
fun PrevNextPads(
    modifier: Modifier = Modifier,
    width: Dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
) {
    // The padding comes after fillMaxWidth, so the 16dp side insets shrink the content area inside
    // the full width rather than adding to it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Each of the four buttons has weight 1f, so they split the inner width equally. For
        // example, a 360dp row loses 32dp to padding, leaving 328dp, which gives each button 82dp.
        PadSimpleButton(
            modifier = Modifier.weight(1f),
            onClick = {
                onTap?.invoke(DPadBtnType.Previous)
            }
        ) {
            Icon(imageVector = Icons.Default.SkipPrevious, contentDescription = null)
        }
        PadSimpleButton(
            modifier = Modifier.weight(1f),
            onClick = {
                onTap?.invoke(DPadBtnType.Play)
            }
        ) {
            Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
        }
        // Play and Pause are separate buttons with no shared toggle state, so each always sends
        // its own type.
        PadSimpleButton(
            modifier = Modifier.weight(1f),
            onClick = {
                onTap?.invoke(DPadBtnType.Pause)
            }
        ) {
            Icon(imageVector = Icons.Default.Pause, contentDescription = null)
        }
        PadSimpleButton(
            modifier = Modifier.weight(1f),
            onClick = {
                onTap?.invoke(DPadBtnType.Next)
            }
        ) {
            Icon(imageVector = Icons.Default.SkipNext, contentDescription = null)
        }
    }
}

@DevicePreviews
@Composable
fun PrevNextPadsPreview() {
    RemoteControllerTheme {
        // width has no default value, so the preview must pass one explicitly.
        PrevNextPads(width = 0.dp)
    }
}
