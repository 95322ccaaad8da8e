/*
 * Draws a TV remote panel with a volume rocker, a channel rocker and a centre column holding Mute,
 * Back, Home and Menu keys. Each press becomes a DPadBtnType value handed to the caller's onTap,
 * so the composable keeps no state and sends nothing itself. The centre column is the layout's
 * anchor: it is pinned to the parent's top and centred, and the two vertical pads hang off its top
 * and sides. All keys share the caller's cornerRadius and the same fixed inner-shadow offsets and
 * blur, so the panel looks uniform.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * If onTap is null every key still draws, but presses do nothing because each handler calls it
 * through a safe call. The cornerRadius, 16.dp by default, goes to all six controls.
 */
@Composable
fun SecondVolChPads(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    simpleWidth: Dp,
    cornerRadius: Dp = 16.dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {

    // fillMaxWidth gives the layout the whole width, so centring the column puts it mid-screen,
    // while wrapContentHeight lets the height follow the tallest child.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Volume pad on the left, channel pad on the right, button column in the middle
        val (volRef, chRef, middleRef) = createRefs()

        // The pad's upper key sends VolumeUp and its lower key VolumeDown.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volRef) {
                    // The volume pad lines up its top with the column's top and ends where the
                    // column starts, so it extends leftward from the column. The end padding comes
                    // after constrainAs, so the 12.dp gap sits inside the pad's constrained box.
                    top.linkTo(middleRef.top)
                    end.linkTo(middleRef.start)
                }
                .padding(end = 12.dp),
            onClickTop = {
                onTap?.invoke(DPadBtnType.VolumeUp)
            },
            onClickBottom = {
                onTap?.invoke(DPadBtnType.VolumeDown)
            },
            title = "Vol",
            iconTop = R.drawable.volum_up_icon,
            iconBottom = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius,
            inactiveShadowColor = whiteSecondInnerShadow,
            shadowColor = blackSecondInnerShadow,
            innerShadowX = 2.dp,
            innerShadowY = 4.dp,
            innerBlur = 7.dp
        )

        // The column stacks its rows with an 8.dp top padding on each row after the first, so with
        // the default sizes it holds three rows of keys between the two pads.
        Column(
            modifier = Modifier
                .constrainAs(middleRef) {
                    // Only the column is linked to the parent, and both pads are placed relative
                    // to it, so resizing or moving the column shifts the whole panel.
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Mute gets 24.dp of horizontal content padding, which makes a single key as wide
                // as its row needs.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Mute)
                    },
                    cornerRadius = cornerRadius,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 2.dp,
                    innerShadowY = 4.dp,
                    innerBlur = 7.dp,
                    buttonContentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp)
                ) {
                    Text("Mute", color = strokeGray)
                }
            }

            // This row puts Back and Home side by side, 8.dp below Mute.
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Back and Home use only 3.dp of horizontal content padding, so the pair stays
                // narrower than it would with the 24.dp used by the single-key rows.
                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Back)
                    },
                    cornerRadius = cornerRadius,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 2.dp,
                    innerShadowY = 4.dp,
                    innerBlur = 7.dp,
                    buttonContentPadding = PaddingValues(horizontal = 3.dp, vertical = 8.dp)
                ) {
                    Text("Back", color = strokeGray)
                }

                PadSimpleButton(
                    modifier = Modifier.wrapContentWidth(),
                    onClick = {
                        onTap?.invoke(DPadBtnType.Home)
                    },
                    cornerRadius = cornerRadius,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 2.dp,
                    innerShadowY = 4.dp,
                    innerBlur = 7.dp,
                    buttonContentPadding = PaddingValues(horizontal = 3.dp, vertical = 8.dp)
                ) {
                    Text("Home", color = strokeGray)
                }
            }

            // The top padding comes after wrapContentWidth, so it adds 8.dp above this key without
            // changing its measured width.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 8.dp),
                onClick = {
                    // DPadBtnType has no menu key; the TV's guide is its menu of programmes.
                    onTap?.invoke(DPadBtnType.Guide)
                },
                cornerRadius = cornerRadius,
                inactiveShadowColor = whiteSecondInnerShadow,
                innerShadowX = 2.dp,
                innerShadowY = 4.dp,
                innerBlur = 7.dp,
                buttonContentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp)
            ) {
                Text("Menu", color = strokeGray)
            }
        }

        // This mirrors the volume pad on the column's other side: its upper key sends ChUp and its
        // lower key ChDown.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(chRef) {
                    // These links mirror the volume pad: the top aligns with the column's top and
                    // the start attaches to the column's end, with a 12.dp start padding as the
                    // gap.
                    top.linkTo(middleRef.top)
                    start.linkTo(middleRef.end)
                }
                .padding(start = 12.dp),
            onClickTop = {
                onTap?.invoke(DPadBtnType.ChUp)
            },
            onClickBottom = {
                onTap?.invoke(DPadBtnType.ChDown)
            },
            title = "Ch",
            iconTop = R.drawable.chevron_gray_up,
            iconBottom = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius,
            inactiveShadowColor = whiteSecondInnerShadow,
            innerShadowX = 2.dp,
            innerShadowY = 4.dp,
            innerBlur = 7.dp
        )
    }
}

/**
 * This is the design-time preview entry point, and it wraps its content in the app theme.
 */
@DevicePreviews
@Composable
fun SecondVolChPadsPreview() {
    RemoteControllerTheme {

    }
}
