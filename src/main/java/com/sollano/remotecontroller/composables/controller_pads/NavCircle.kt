/*
 * Draws a round remote-control direction pad with four chevrons and a central OK button, and
 * reports taps through an optional callback. Each of the five buttons has its own interaction
 * source. That source drives both the click handler and a pressed flag, and the flags together
 * choose the color and offsets of the inner shadow, so a held press visibly tilts the pad's
 * shading. Theme colors start at defaults and are replaced once by a launched effect.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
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
 * Navigation D-pad circle with up/down/left/right directional arrows and center OK button.
 *
 * Displays a circular control with directional indicators that respond to user taps.
 * Uses inner shadow effects for depth and dynamic shadow direction based on pressed state.
 * Supports 5 button types: Up, Down, Left, Right, and Ok (center).
 *
 * @param circlePadHeight Height of the circle pad (max 250dp)
 * @param circlePadWidth Width of the circle pad (max 250dp)
 * @param onTap Callback invoked when a directional button is clicked with DPadBtnType.Up/Down/Left/Right/Ok
 */
@Composable
fun NavCircle(
    circlePadHeight: Dp = 300.dp,
    circlePadWidth: Dp = 300.dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // Each button gets its own remembered source. A single shared source would report a press on
    // any button as a press on all of them, and the shadow could not tell directions apart.
    val upInteractionSource = remember { MutableInteractionSource() }
    // collectIsPressedAsState turns press and release interactions into observable state. While a
    // finger is held down, NavCircle recomposes with this flag true, and it recomposes again when
    // the press ends or is cancelled.
    val isUpPressed by upInteractionSource.collectIsPressedAsState()

    val rightInteractionSource = remember { MutableInteractionSource() }
    val isRightPressed by rightInteractionSource.collectIsPressedAsState()

    val downInteractionSource = remember { MutableInteractionSource() }
    val isDownPressed by downInteractionSource.collectIsPressedAsState()

    val leftInteractionSource = remember { MutableInteractionSource() }
    val isLeftPressed by leftInteractionSource.collectIsPressedAsState()

    val okInteractionSource = remember { MutableInteractionSource() }
    val isOkPressed by okInteractionSource.collectIsPressedAsState()

    // The first frames are drawn with the default ColorPresets() values, because the theme lookup
    // only runs after the first composition.
    var themeColor by remember { mutableStateOf(ColorPresets()) }
    // The Unit key means this effect runs once when NavCircle enters composition. It is not
    // relaunched on recomposition, so theme changes made later are not picked up while the pad
    // stays on screen.
    LaunchedEffect(Unit) {
        themeColor = getThemeColors()
    }

    // The OK press counts here even though it leaves both offsets at zero. Pressing OK alone
    // therefore changes only the shadow color and the third innerShadow argument, not the
    // direction.
    val isAnyPressed = isLeftPressed || isUpPressed || isRightPressed || isDownPressed || isOkPressed
    // Both offsets stay 0.dp when nothing is pressed. They are plain locals recomputed on every
    // recomposition, not remembered state.
    var leftShadow = 0.dp
    // The if/else chain below is ordered left, up, right, down, so when several buttons are held
    // at once the earlier one wins. For example, holding left and up together gives leftShadow
    // 40.dp and bottomShadow 10.dp.
    var bottomShadow = 0.dp

    // Size the circle relative to the smaller dimension of the pad.
    val circleSize = (if (circlePadHeight < circlePadWidth) circlePadHeight else circlePadWidth).value.coerceIn(0f,250f).dp

    // Calculate shadow offsets based on which direction button is pressed
    if (isLeftPressed) { leftShadow = 40.dp; bottomShadow = 10.dp }
    else if (isUpPressed){ leftShadow = 10.dp; bottomShadow = 40.dp }
    else if (isRightPressed){ leftShadow = -40.dp; bottomShadow = 10.dp }
    else if (isDownPressed) { leftShadow = 10.dp; bottomShadow = -40.dp }
    else if (isOkPressed) { leftShadow = 0.dp; bottomShadow = 0.dp }

    // Build the circle modifier with rounded shape, background color, and inner shadow
    val circleModifier = Modifier
        .width(circleSize)
        .height(circleSize)
        .clip(RoundedCornerShape(200.dp))
        .background(themeColor.bgColor)
        .innerShadow(RoundedCornerShape(200.dp), if (isAnyPressed){ whiteTransparent } else { themeColor.shadowColor }, if(isAnyPressed){ 50.dp }else{ 30.dp }, bottomShadow, leftShadow, (-0.5).dp)
    // The outer row fills whatever space the parent gives and centers the circle both ways. That
    // is why the pad dimensions only size the circle and never stretch it into an oval.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Three weight(1f) children split the circle's height into equal thirds. With the 300×300
        // defaults, the size is clamped to 250.dp, so each band is about 83.dp tall. The middle
        // row splits its width into thirds the same way.
        Column(
            modifier = circleModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Up chevron
            Icon(
                painter = painterResource(R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .weight(1f)
                    .clickable(interactionSource = upInteractionSource, indication = null) { onTap?.invoke(DPadBtnType.Up) },
                tint = themeColor.indicationColor
            )

            // Horizontal row expands to fill available space between Up and Down chevrons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left chevron - rotated 270° (pointing left)
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1f)
                        .height(28.dp)
                        .rotate(270.0f)
                        .clickable(interactionSource = leftInteractionSource, indication = null) { onTap?.invoke(DPadBtnType.Left) },
                    tint = themeColor.indicationColor
                )

                // Center OK button with border
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(200.dp))
                        .clickable(interactionSource = okInteractionSource, indication = null) { onTap?.invoke(DPadBtnType.Ok) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The OK label sits inside a square cell that is one third of the circle's
                    // width, made square by aspectRatio(1f), with a white circular border. Touches
                    // anywhere in that square report DPadBtnType.Ok, not just touches on the text.
                    Text(
                        text = "OK",
                        modifier = Modifier
                            .wrapContentSize(),
                        color = themeColor.indicationColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        style = TextStyle.Default.copy(textAlign = TextAlign.Center)
                    )
                }

                // Right chevron - rotated 90° (pointing right)
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(1f)
                        .height(28.dp)
                        .rotate(90f)
                        .clickable(interactionSource = rightInteractionSource, indication = null) { onTap?.invoke(DPadBtnType.Right) },
                    tint = themeColor.indicationColor
                )
            }

            // Down chevron - rotated 180° (pointing down)
            Icon(
                painter = painterResource(R.drawable.chevron_gray_icon),
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .weight(1f)
                    .rotate(180.0f)
                    .clickable(interactionSource = downInteractionSource, indication = null) { onTap?.invoke(DPadBtnType.Down) },
                tint = themeColor.indicationColor
            )
        }
    }
}

/**
 * Preview for the [NavCircle] composable.
 */
@DevicePreviews
@Composable
fun NavCirclePreview() {
    // The theme wrapper supplies the Material context that the Icon and Text inside NavCircle read
    // from.
    RemoteControllerTheme {
        // This preview uses all the defaults. The 300.dp height and width are clamped to a 250.dp
        // circle, and onTap is null, so each tap only changes the pressed shading because the
        // safe-call invoke does nothing.
        NavCircle()
    }
}
