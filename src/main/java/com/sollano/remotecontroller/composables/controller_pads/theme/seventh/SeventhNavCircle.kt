/*
 * Draws a round directional pad with four chevron arrows around a central OK button and reports
 * each tap to an optional callback as a DPadBtnType. Each button has its own interaction source,
 * and its pressed state drives the inner shadows. Any arrow press restyles the outer circle's
 * shadow, while an OK press restyles only the inner circle's. Colors start as default ColorPresets
 * and are replaced once by getThemeColors in a launched effect, after which every tint and
 * background recomposes with the new preset.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The caller's modifier is applied only to the outer centering Row. The circle itself is sized
 * from circlePadHeight and circlePadWidth, using the smaller of the two and capping it to the
 * range 0 to 300 dp. For example, 250 by 400 gives a 250 dp circle, and 500 by 500 is capped at
 * 300 dp. If onTap is null, presses still change the shadows but send nothing.
 */
@Composable
fun SeventhNavCircle(
    modifier: Modifier = Modifier,
    circlePadHeight: Dp = 300.dp,
    circlePadWidth: Dp = 300.dp,
    onTap: ((keyCode: DPadBtnType) -> Unit)? = null,
) {
    // Each source is remembered so it survives recomposition. Its pressed state is read through
    // .value below, so pressing and releasing a button triggers a recomposition with the new
    // shadow.
    val upInteractionSource = remember { MutableInteractionSource() }
    val upPressed = upInteractionSource.collectIsPressedAsState()
    val rightInteractionSource = remember { MutableInteractionSource() }
    val rightPressed = rightInteractionSource.collectIsPressedAsState()
    val downInteractionSource = remember { MutableInteractionSource() }
    val downPressed = downInteractionSource.collectIsPressedAsState()
    val leftInteractionSource = remember { MutableInteractionSource() }
    val leftPressed = leftInteractionSource.collectIsPressedAsState()
    val okInteractionSource = remember { MutableInteractionSource() }
    val okPressed = okInteractionSource.collectIsPressedAsState()

    // Local state to store theme colors
    var currentColor by remember { mutableStateOf(ColorPresets()) }

    // Fetch theme colors when composable is first composed
    LaunchedEffect(Unit) {
        // The key Unit never changes, so this runs once each time the pad enters composition. A
        // theme change made afterwards shows up only if the pad leaves and re-enters composition.
        currentColor = getThemeColors()
    }

    // The OK button is left out of this check, so pressing OK leaves the outer ring's shadow
    // unchanged. When an arrow is held, the outer shadow switches to whiteTransparent with a 20 dp
    // blur instead of the preset shadow color with a 10 dp blur.
    val anyButtonPressed = leftPressed.value || upPressed.value || rightPressed.value || downPressed.value

    // Calculate the size relative to the minimum dimension
    val size = minOf(circlePadHeight, circlePadWidth).coerceIn(0.dp, 300.dp)

    // Base modifier with common settings
    val modifier1 = Modifier
        .width(size)
        .height(size)
        .clip(RoundedCornerShape(200.dp))
        .background(currentColor.bgColor)

    // Apply inner shadow
    val modifier2 = modifier1.innerShadow(
        shape = RoundedCornerShape(200.dp),
        color = if (anyButtonPressed) whiteTransparent else currentColor.shadowColor,
        blur = if (anyButtonPressed) 20.dp else 10.dp,
        offsetX = 6.dp,
        offsetY = 6.dp,
        spread = (-0.5).dp,
    )
    // Centers the fixed-size circle inside whatever space the caller's modifier gives the Row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The three children each have weight 1f, so the circle splits into equal bands for up,
        // the middle row and down. In a 300 dp pad, each band is 100 dp tall.
        Column(
            modifier = modifier2,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each click lambda checks onTap for null first, so a pad with no callback simply
            // ignores taps.
            val onUpClick = {
                if (onTap != null) {
                    onTap(DPadBtnType.Up)
                }
            }

            // The same chevron drawable serves all four arrows. It is drawn unrotated here for up
            // and rotated 270, 90 and 180 degrees for left, right and down. Passing indication =
            // null removes the ripple, so the shadow change is the only visual press feedback.
            Icon(
                modifier = Modifier
                    .width(28.dp)
                    .weight(1f)
                    .clickable(interactionSource = upInteractionSource, indication = null,
                        onClick = onUpClick),
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                tint = currentColor.indicationColor
            )

            // The middle band splits into three equal-weight cells for left, OK and right. In a
            // 300 dp pad, each cell is about 100 dp wide.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                val onLeftClick = {
                    if (onTap != null) {
                        onTap(DPadBtnType.Left)
                    }
                }

                // A rotation of 270 degrees turns the up-pointing chevron to point left. The
                // weight fills a third of the row's width, while the height stays at 28 dp.
                Icon(
                    modifier = Modifier
                        .weight(1f)
                        .height(28.dp)
                        .rotate(270f)
                        .clickable(interactionSource = leftInteractionSource, indication = null,
                            onClick = onLeftClick),
                    painter = painterResource(id = R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    tint = currentColor.indicationColor
                )

                val onOkClick = {
                    if (onTap != null) {
                        onTap(DPadBtnType.Ok)
                    }
                }

                // Because clickable comes before clip in the chain, the whole middle cell responds
                // to taps, not just the rounded area. The 200 dp corner radius is larger than half
                // of the roughly 100 dp cell, so the shape is scaled down to a full round. The
                // inner shadow is placed before the clip and background, and while OK is held it
                // changes to whiteTransparent with a 10 dp blur instead of 6 dp.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .clickable(interactionSource = okInteractionSource, indication = null,
                            onClick = onOkClick)
                        .innerShadow(
                            shape = RoundedCornerShape(200.dp),
                            color = if (okPressed.value) whiteTransparent else currentColor.shadowColor,
                            blur = if (okPressed.value) 10.dp else 6.dp,
                            offsetX = 3.dp,
                            offsetY = 2.dp,
                            spread = (-0.5).dp
                        )
                        .clip(RoundedCornerShape(200.dp))
                        .background(currentColor.bgColor),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Text Composable
                    Text(
                        text = "OK",
                        modifier = Modifier.wrapContentSize(),
                        color = currentColor.indicationColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        style = TextStyle.Default.copy(
                            textAlign = TextAlign.Center,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        )
                    )
                }

                // Sends Right on tap. The icon below rotates the chevron 90 degrees to point
                // right.
                val onRightClick = {
                    if (onTap != null) {
                        onTap(DPadBtnType.Right)
                    }
                }

                Icon(
                    modifier = Modifier
                        .weight(1f)
                        .height(28.dp)
                        .rotate(90f)
                        .clickable(interactionSource = rightInteractionSource, indication = null,
                            onClick = onRightClick),
                    painter = painterResource(id = R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    tint = currentColor.indicationColor
                )
            }

            // Sends Down on tap and is attached to the bottom chevron.
            val onDownClick = {
                if (onTap != null) {
                    onTap(DPadBtnType.Down)
                }
            }
            // The 180 degree rotation turns the chevron to point down. This is the third weighted
            // band of the outer Column, matching the up arrow's width and weight.
            Icon(
                modifier = Modifier
                    .width(28.dp)
                    .weight(1f)
                    .rotate(180f)
                    .clickable(interactionSource = downInteractionSource, indication = null,
                        onClick = onDownClick),
                painter = painterResource(id = R.drawable.chevron_gray_icon),
                contentDescription = "",
                tint = currentColor.indicationColor
            )
        }
    }
}

/**
 * Previews the pad with its defaults, meaning a 300 dp circle and a null onTap, so taps in the
 * preview only change shadows. It is wrapped in RemoteControllerTheme so the theme context is
 * available.
 */
@DevicePreviews
@Composable
fun SeventhNavCirclePreview() {
    RemoteControllerTheme {
        SeventhNavCircle()
    }
}
