/*
 * Draws a centred row of four pill-shaped media buttons (previous, play, pause, next) and reports
 * taps as DPadBtnType values through the optional onTap callback. SixthMediaPads sets the row
 * height from the screen height and passes onWidthChanged to every button, so each one reports its
 * measured width in dp. SixthMediaButton keeps its own theme colours and pressed state, and
 * switches its fill, shadow and inner glow while a finger is down.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun SixthMediaPads(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // The height follows the screen. For example, 780dp of screen height gives 780 / 13 = 60,
    // minus 12 = 48dp.
    val height = (screenHeight / 13) - 12.dp

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // Pads References
        val (mediaPadsRef) = createRefs()

        // Media Pads
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .constrainAs(mediaPadsRef) {
                    // Only start, top and end are linked, while fillMaxHeight makes the row take
                    // the parent's full height.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Outer buttons get 12dp and inner buttons 6dp on their facing sides, so every gap is
            // 12dp: 12 between previous and play, 6 + 6 between play and pause, and 12 between
            // pause and next.
            SixthMediaButton(
                contentPadding = PaddingValues(end = 12.dp),
                icon = R.drawable.prev_icon,
                cornerRadius = cornerRadius,
                onWidthChanged = onWidthChanged,
                onClick = { onTap?.invoke(DPadBtnType.Previous) }
            )

            SixthMediaButton(
                contentPadding = PaddingValues(end = 6.dp),
                icon = R.drawable.play_arrow_icon,
                onWidthChanged = onWidthChanged,
                cornerRadius = cornerRadius,
                onClick = { onTap?.invoke(DPadBtnType.Play) }
            )

            SixthMediaButton(
                contentPadding = PaddingValues(start = 6.dp),
                icon = R.drawable.pause_player_icon,
                onWidthChanged = onWidthChanged,
                cornerRadius = cornerRadius,
                onClick = { onTap?.invoke(DPadBtnType.Pause) }
            )

            // Next reuses the previous icon, turned 180 degrees.
            SixthMediaButton(
                contentPadding = PaddingValues(start = 12.dp),
                icon = R.drawable.prev_icon,
                onWidthChanged = onWidthChanged,
                rotation = 180f,
                cornerRadius = cornerRadius,
                onClick = { onTap?.invoke(DPadBtnType.Next) }
            )
        }
    }
}

@Composable
fun SixthMediaButton(
    contentPadding: PaddingValues,
    icon: Int,
    cornerRadius: Dp,
    rotation: Float = 0f,
    onWidthChanged: (Dp) -> Unit,
    onClick: (() -> Unit)? = null
) {
    val density = LocalDensity.current
    // Colours start from a default ColorPresets. The LaunchedEffect replaces them once, when the
    // button enters composition, so the pressed glow uses defaults until then.
    var themeColors by remember { mutableStateOf(ColorPresets()) }
    LaunchedEffect(Unit) {
        themeColors = com.sollano.remotecontroller.utils.getThemeColors()
    }
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed is driven by the same interactionSource that the clickable below reports its
    // presses to.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Pressed buttons turn black and glow in the theme color
    val backgroundColor = if (!isPressed) sixThemeBtnBg else Color.Black
    // Pressing doubles the elevation, and the black shadow becomes the theme colour.
    val elevation = if (!isPressed) 4.dp else 8.dp
    val shadowColor = if (!isPressed) Color.Black else themeColors.bgColor
    // The inner shadow is transparent at rest, so the glow appears only while pressed.
    val innerShadowColor = if (!isPressed) Color.Transparent else themeColors.bgColor

    // Modifier order matters here. The outer contentPadding is applied before the shadow and
    // background, so it acts as a margin outside the pill. The 22/10dp padding comes after the
    // background, so it is space inside the pill.
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(contentPadding)
            .shadow(
                elevation,
                RoundedCornerShape(cornerRadius),
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .innerShadow(RoundedCornerShape(cornerRadius), innerShadowColor, 7.dp, 0.dp, 0.dp)
            .background(backgroundColor, RoundedCornerShape(cornerRadius))
            .padding(horizontal = 22.dp, vertical = 10.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // indication is null, so there is no ripple, and the colour switch above is the
                // only press feedback.
                onClick?.invoke()
            }
            .onGloballyPositioned {
                // This runs after every layout placement, not just once, and all four buttons call
                // the same callback with their own widths. The pixel width is converted with the
                // current density.
                onWidthChanged(with(density) { it.size.width.toDp() })
            }
    ) {
        // rotate changes only how the icon is drawn, not its measured size.
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.rotate(rotation),
            tint = Color.White
        )
    }
}

@DevicePreviews
@Composable
fun SixthMediaPadsPreview() {
    RemoteControllerTheme {
        // onTap is left null here, so taps in the preview invoke nothing.
        SixthMediaPads(onWidthChanged = {})
    }
}
