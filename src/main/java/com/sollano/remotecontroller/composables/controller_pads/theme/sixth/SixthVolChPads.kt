/*
 * Builds the sixth theme's remote-control strip: a volume rocker on the left, a channel rocker on
 * the right, and a vertical stack of keyboard, mute and home buttons between them. Each rocker or
 * mute/home press is reported upward as a DPadBtnType through onTap, while the keyboard button
 * calls onTapKeyboard instead. The center buttons draw their own pressed look by watching their
 * interaction source, swapping background, outer shadow and inner shadow while held, tinted with
 * theme colors loaded once per button. A preview renders the strip inside the app theme.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.getThemeColors
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Both callbacks are optional; when either is null the matching taps do nothing. The default
 * cornerRadius of 200.dp is far larger than these buttons, and RoundedCornerShape scales oversized
 * corners down, so the shapes come out fully rounded.
 */
@Composable
fun SixthVolChPads(
    connectionViewModel: ConnectionViewModel= hiltViewModel(),
    modifier: Modifier=Modifier,
    cornerRadius: Dp=200.dp,
    onTapKeyboard: (()->Unit)?=null,
    onTap: ((DPadBtnType)->Unit)?=null
) {
    // Both stops use sixThemeBtnBg, so this is a flat fill, built as a Brush because bgDefBrush
    // below takes a Brush rather than a Color.
    val gradient= Brush.linearGradient(colors = listOf(sixThemeBtnBg, sixThemeBtnBg))

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top=12.dp)
    ) {
        val (volRef, channelRef, rowRef)=createRefs()

        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volRef) {
                    // The volume rocker is held between the parent's start and the center row's
                    // start, with its 12.dp end padding keeping a gap from the row; the channel
                    // rocker mirrors this on the other side.
                    start.linkTo(parent.start)
                    end.linkTo(rowRef.start)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            onClickTop = { onTap?.invoke(DPadBtnType.VolumeUp) },
            onClickBottom = { onTap?.invoke(DPadBtnType.VolumeDown) },
            title = "Vol",
            iconTop = R.drawable.volum_up_icon,
            iconBottom = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius,
            bgDefBrush = gradient,
            shadowColor = Color.Transparent,
            inactiveShadowColor = blackSecondInnerShadow,
            btnElevation = 3.dp,
            itemsPadding = 5.dp
        )

        Row(
            modifier = Modifier
                .constrainAs(rowRef) {
                    // Linking both the row's top and bottom to the volume rocker centers the row
                    // vertically on it, while centerHorizontallyTo keeps it in the middle of the
                    // layout whatever the side rockers measure.
                    top.linkTo(volRef.top)
                    bottom.linkTo(volRef.bottom)
                    centerHorizontallyTo(parent)
                }
                ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The first button has no top padding and the next two add 8.dp above, so the
                // three are evenly spaced; this one goes to onTapKeyboard, not onTap.
                SixthCenterButton(
                    containerPadding = PaddingValues(0.dp),
                    contentPadding = PaddingValues(horizontal = 22.dp, vertical =8.dp),
                    cornerRadius = cornerRadius,
                    onClick = { onTapKeyboard?.invoke() },
                    content = `ComposableSingletons$SixthVolChPadsKt`.keyboardIcon
                )
                SixthCenterButton(
                    containerPadding = PaddingValues(top=8.dp),
                    contentPadding = PaddingValues(horizontal = 22.dp, vertical =8.dp),
                    cornerRadius = cornerRadius,
                    onClick = { onTap?.invoke(DPadBtnType.Mute) },
                    content = `ComposableSingletons$SixthVolChPadsKt`.muteIcon
                )
                SixthCenterButton(
                    containerPadding = PaddingValues(top=8.dp),
                    contentPadding = PaddingValues(horizontal = 22.dp, vertical =8.dp),
                    cornerRadius = cornerRadius,
                    onClick = { onTap?.invoke(DPadBtnType.Home) },
                    content = `ComposableSingletons$SixthVolChPadsKt`.homeIcon
                )

            }
        }

        // Unlike the volume rocker, no inactiveShadowColor is passed here, so this rocker keeps
        // PadVerticalButton's default for that parameter.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(channelRef) {
                    start.linkTo(rowRef.end)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            onClickTop = { onTap?.invoke(DPadBtnType.ChUp) },
            onClickBottom = { onTap?.invoke(DPadBtnType.ChDown) },
            title = "Ch",
            iconTop = R.drawable.chevron_gray_up,
            iconBottom = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius,
            bgDefBrush = gradient,
            shadowColor = Color.Transparent,
            btnElevation = 3.dp,
            itemsPadding = 5.dp
        )
    }
}

/**
 * containerPadding is applied outside the shadow, background and click area, while contentPadding
 * is applied inside them around content.
 */
@Composable
fun SixthCenterButton(
    containerPadding: PaddingValues,
    contentPadding: PaddingValues,
    cornerRadius: Dp,
    onClick: (()->Unit)?=null,
    content: @Composable ()->Unit
) {
    // Starts from ColorPresets defaults and is replaced by getThemeColors when the effect first
    // runs; keyed on Unit, the effect does not rerun on recomposition, and until it finishes
    // pressed shadows use the default bgColor.
    var colorPresets= remember { mutableStateOf(ColorPresets()) }
    LaunchedEffect(key1 = Unit, block = {
        colorPresets.value=getThemeColors()
    })
    // The same source is handed to clickable below; that link is what makes isPressed change,
    // since clickable emits the press interactions into it.
    var interactionSource = remember { MutableInteractionSource() }

    // Pressed state switches to the theme's background color for shadows
    val isPressed by interactionSource.collectIsPressedAsState()
    // Released: sixThemeBtnBg fill, 4.dp black shadow, no inner shadow. Pressed: black fill, with
    // an 8.dp shadow and a 7.dp-blur inner shadow both in the theme's bgColor.
    val bg = if (!isPressed) sixThemeBtnBg else Color.Black
    val shadowRadius = if (!isPressed) 4.dp else 8.dp
    val shadowColor = if (!isPressed) Color.Black else colorPresets.value.bgColor
    val innerShadowColor = if (!isPressed) Color.Transparent
        else colorPresets.value.bgColor

    // Modifier order matters: padding(containerPadding) first acts as an outer margin, shadow and
    // innerShadow come before the shaped background, clickable follows it, and
    // padding(contentPadding) last pads content inside the click area. indication = null removes
    // the ripple, leaving the color swap as the only press feedback.
    Column(
        modifier =
            Modifier
                .wrapContentWidth()
                .padding(containerPadding)
                .shadow(
                    elevation = shadowRadius,
                    shape = RoundedCornerShape(cornerRadius),
                    ambientColor = shadowColor,
                    spotColor = shadowColor
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = innerShadowColor,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 7.dp
                )
                .background(bg, RoundedCornerShape(cornerRadius))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {onClick?.invoke()}
                )
                .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@DevicePreviews
@Composable
fun SixthVolChPadsPreview() {
    // Wraps the strip in RemoteControllerTheme so the preview picks up the app's theme.
    RemoteControllerTheme(content = `ComposableSingletons$SixthVolChPadsKt`.preview)
}
