/*
 * Builds the remote's volume and channel strip as one ConstraintLayout: a middle column holding
 * keyboard, BACK and mute keys, with the volume pad anchored to its left and the channel pad to
 * its right. One diagonal gradient brush is shared by every key as its idle background, so all
 * keys look alike until pressed. Each key only forwards a DPadBtnType, or the keyboard callback,
 * through the optional lambdas passed in. The mute key is built inline rather than with
 * PadSimpleButton; its own interaction source reports presses, and those switch its shadow, glow
 * and background.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.fontDarkGray
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.theme.ciceroFont
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Draws the volume pad, a middle column of keyboard, back and mute keys and the channel pad in one
 * row.
 * Every tap goes through onTap or onKeyboardTap; while those are null (the defaults), taps do
 * nothing.
 */
@Composable
fun SeventhVolChPads(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    inactiveInnerShadowColor: Color = whiteSecondInnerShadow,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onKeyboardTap: (() -> Unit)? = null
) {
    // This one brush is the background of every key while it is not pressed. The gradient runs
    // from the top-left corner to (590, 90) px. With Clamp, anything past that end point keeps the
    // end colour.
    val btnBrush = Brush.linearGradient(
        colors = listOf(
            fifthLeftGradient,
            fifthRightGradient
        ),
        start = Offset.Zero,
        end = Offset(x = 590f, y = 90f),
        tileMode = TileMode.Clamp
    )

    // The layout is at least as wide as its parent and only as tall as its tallest child, with 8dp
    // kept above everything.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 8.dp),
    ) {
        // The third reference is attached to the whole middle Column, not to the mute key alone,
        // so both side pads line up with the full column.
        val (volPad, chPad, isMuteButton) = createRefs()
        PadVerticalButton(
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
            modifier = Modifier
                .constrainAs(volPad) {
                    // Linking top and bottom to the column's edges centres the pad vertically
                    // against the column. With only an end link horizontally, it sits right
                    // against the column's left edge, and the 12dp end padding is the gap.
                    top.linkTo(isMuteButton.top)
                    end.linkTo(isMuteButton.start)
                    bottom.linkTo(isMuteButton.bottom)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            bgDefBrush = btnBrush,
            strokeShadowColor = whiteTransparent,
            inactiveShadowColor = inactiveInnerShadowColor,
            shadowColor = blackSecondInnerShadow,
            innerShadowX = 0.dp,
            innerShadowY = 5.dp
        )

        // Linked to both parent edges, the column is centred horizontally and takes 40% of the
        // width. The two pads share whatever is left on either side.
        Column(
            modifier = Modifier
                .constrainAs(isMuteButton) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(0.4f),
            verticalArrangement = Arrangement.Center
        ) {
            // The top row centres its two keys, so if the 40% column is wider than both, the spare
            // space splits evenly on each side.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Both buttons in this row share the same style. Only the click target and content
                // differ, plus whether the outer padding goes on the end side or the start side.
                PadSimpleButton(
                    onClick = {
                        onKeyboardTap?.invoke()
                    },
                    buttonContentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp),
                    modifier = Modifier.wrapContentWidth(),
                    content = {
                        Icon(painter = painterResource(id = R.drawable.keyboard_icon), contentDescription = "", tint = strokeGray)
                    },
                    cornerRadius = cornerRadius,
                    strokeShadowColor = whiteTransparent,
                    inactiveShadowColor = inactiveInnerShadowColor,
                    innerBlur = 5.dp,
                    innerShadowX = 0.00.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(bottom = 6.dp, end = 4.dp)
                )

                // Like the keyboard key, it takes the content padding of 22dp across and 14dp
                // down. Its outer padding is on the start side, so the two keys end up 8dp apart.
                PadSimpleButton(
                    onClick = {
                        onTap?.invoke(DPadBtnType.Back)
                    },
                    buttonContentPadding = PaddingValues(horizontal = 22.dp, vertical = 14.dp),
                    modifier = Modifier.wrapContentWidth(),
                    content = {
                        Text(
                            text = "BACK",
                            style = TextStyle(
                                fontFamily = ciceroFont,
                                letterSpacing = 0.1.em,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                color = fontDarkGray,
                                textAlign = TextAlign.Center,
                            )
                        )
                    },
                    cornerRadius = cornerRadius,
                    strokeShadowColor = whiteTransparent,
                    inactiveShadowColor = inactiveInnerShadowColor,
                    innerBlur = 5.dp,
                    innerShadowX = 0.00.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(start = 4.dp, bottom = 6.dp)
                )
            }
            // This row starts at the left, but its single child fills the full width, so the mute
            // key spans the whole column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Holds the colours used for the pressed glow. It is remembered, so recompositions
                // keep the same instance until the effect below replaces it.
                var colorPresets by remember { mutableStateOf(ColorPresets()) }

                // The key Unit never changes, so this runs once, when the row first enters
                // composition, and stores a fresh ColorPresets in the state.
                LaunchedEffect(key1 = Unit) {
                    colorPresets = ColorPresets()
                }
                // The same source is handed to clickable below and read here. That is how a touch
                // on the key turns into the isPressed flag that restyles the modifiers.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()

                // The modifier order matters. The outer shadow comes before clip so it is not cut
                // off at the rounded edge. The background is applied after clip so it takes the
                // rounded shape. clickable comes before the 14dp padding, so the padding is also
                // tappable. When pressed: elevation goes from 0 to 8dp with a bgColor glow, the
                // first inner shadow becomes transparent, and the second widens from 2dp to 10dp
                // in bgColor. The background becomes a two-stop all-black gradient, which is solid
                // black. indication is null, so these changes are the only press feedback.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .shadow(
                            elevation = if (isPressed) 8.dp else 0.dp,
                            shape = RoundedCornerShape(cornerRadius),
                            ambientColor = if (isPressed) colorPresets.bgColor else Color.Black,
                            spotColor = if (isPressed) colorPresets.bgColor else Color.Black
                        )
                        .innerShadow(
                            shape = RoundedCornerShape(cornerRadius),
                            color = if (isPressed) Color.Transparent else inactiveInnerShadowColor,
                            blur = 5.dp,
                            offsetX = 0.dp,
                            offsetY = 0.dp
                        )
                        .innerShadow(
                            shape = RoundedCornerShape(cornerRadius),
                            color = if (isPressed) colorPresets.bgColor else whiteTransparent,
                            blur = if (isPressed) 10.dp else 2.dp,
                            offsetX = 0.dp,
                            offsetY = 0.dp
                        )
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(brush = if (isPressed) Brush.verticalGradient(listOf(Color.Black, Color.Black)) else btnBrush)
                        .clickable(
                            onClick = {
                                onTap?.invoke(DPadBtnType.Mute)
                            },
                            indication = null,
                            interactionSource = interactionSource
                        )
                        .padding(vertical = 14.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The empty content description gives accessibility services no label for this
                    // key.
                    Icon(
                        painter = painterResource(id = R.drawable.volume_off_icon),
                        contentDescription = "",
                        tint = strokeGray
                    )
                }
            }

        }

        // The channel pad mirrors the volume pad, but it calls ChUp and ChDown and uses chevron
        // icons.
        PadVerticalButton(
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
            modifier = Modifier
                .constrainAs(chPad) {
                    // Unlike the volume pad, this one has both horizontal links: start to the
                    // column's end and end to the parent's end. So it is centred in the space to
                    // the right of the column instead of pressed against it, and the 12dp start
                    // padding shifts it slightly further right.
                    top.linkTo(isMuteButton.top)
                    start.linkTo(isMuteButton.end)
                    bottom.linkTo(isMuteButton.bottom)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            bgDefBrush = btnBrush,
            strokeShadowColor = whiteTransparent,
            inactiveShadowColor = inactiveInnerShadowColor,
            innerShadowX = 0.dp,
            innerShadowY = 5.dp
        )
    }
}

/**
 * Renders the strip with every default argument. Both callbacks are null, so taps in the preview
 * do nothing.
 */
@Composable
@DevicePreviews
fun SeventhVolChPadsPreview() {
    // Wrapping in the app theme gives the preview the same theme the app's screens use.
    RemoteControllerTheme {
        SeventhVolChPads()
    }
}
