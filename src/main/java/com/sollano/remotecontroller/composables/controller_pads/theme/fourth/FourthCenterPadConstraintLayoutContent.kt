package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondCenterInnerShadow
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import com.sollano.remotecontroller.utils.ShapeByPathData

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Must run inside a ConstraintLayout. Each tap sends one of "OK", "UP", "DOWN", "LEFT" or "RIGHT"
 * to onTap, so whatever handles it has to match these exact strings.
 */
@Composable
internal fun ConstraintLayoutScope.FourthCenterPadConstraintLayoutContent(
    onTap: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    isPressedDelegate: State<Boolean>,
    themeColorsDelegate: MutableState<ThemeColors>,
) {
    // The six names are only labels, and each ref is placed by its own constrainAs block below.
    val (container, ok, topBtn, leftBtn, bottomBtn, rightBtn) = createRefs()
    // This draws a ring in a 236×236 path space. The outer circle has radius 114 and the inner
    // circle about 52.8, both centred on (116,116). The inner circle is traced in the opposite
    // direction, which is what cuts the hole.
    val outlineBtnShape = ShapeByPathData(
        pathData = "M230,116C230,178.96 178.96,230 116,230C53.04,230 2,178.96 2,116C2,53.04 53.04,2 116,2C178.96,2 230,53.04 230,116ZM63.22,116C63.22,145.15 86.85,168.77 116,168.77C145.15,168.77 168.77,145.15 168.77,116C168.77,86.85 145.15,63.22 116,63.22C86.85,63.22 63.22,86.85 63.22,116Z",
        width = 236f, height = 236f
    )
    // While isPressedDelegate is true, both inner shadows on the ring turn white.
    val shadowColorTop = if (!isPressedDelegate.value)
            crossTopShadow else Color.White
    val shadowColorBottom = if (!isPressedDelegate.value)
            crossBottomShadow else Color.White
    // Padding comes before fillMaxWidth and aspectRatio, so the ring is a square 24dp narrower
    // than the available width. The inner shadows follow the clip and use the same shape, so they
    // stay within the ring.
    Box(
        modifier = Modifier
            .constrainAs(container) { centerTo(parent) }
            .padding(horizontal = 12.dp)
            .shadow(
                elevation = 4.dp,
                shape = outlineBtnShape,
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(outlineBtnShape)
            .innerShadow(
                shape = outlineBtnShape,
                color = shadowColorBottom,
                radius = 6.dp,
                offsetX = (-3).dp,
                offsetY = (-3).dp
            )
            .innerShadow(
                shape = outlineBtnShape,
                color = shadowColorTop,
                radius = 6.dp,
                offsetX = 3.dp,
                offsetY = 3.dp
            )
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient
                    )
                )
            )
    )

    // The OK button tracks its own presses, separately from the outline ring.
    val okInteractionSource = remember { MutableInteractionSource() }
    // Each press and release recomposes this block and swaps the OK colours and shadow offset
    // below.
    val isOkPressed by okInteractionSource.collectIsPressedAsState()
    // When pressed, the offset drops to zero so the button looks pushed in.
    val okShadowOffset = if (!isOkPressed) DpOffset((-3).dp, (-5).dp) else DpOffset(0.dp, 0.dp)
    val okShadowColor = if (!isOkPressed)
            themeColorsDelegate.value.shadowColor else themeColorsDelegate.value.bgColor
    val okBgColor = if (!isOkPressed)
            themeColorsDelegate.value.bgColor else Color.Black
    val okInnerShadowColor = if (!isOkPressed)
            whiteSecondCenterInnerShadow else Color.Transparent
    val okTextColor = if (!isOkPressed)
            themeColorsDelegate.value.indicationColor else Color.White
    // The button is a square 35% of the available width. The 100dp corner radius keeps it a circle
    // while its side is at most 200dp. Clickable is last in the chain, so the 2dp padding lies
    // outside the tap area. indication is null because the pressed look comes only from the state
    // above.
    Column(
        modifier = Modifier
            .constrainAs(ok) { centerTo(container) }
            .padding(end = 2.dp, bottom = 2.dp)
            .fillMaxWidth(0.35f)
            .aspectRatio(1f)
            .shadow(crossBottomShadow, 3.dp, 3.dp, 4.dp)
            .background(okBgColor, RoundedCornerShape(100.dp))
            .innerShadow(RoundedCornerShape(100.dp), okInnerShadowColor, 7.dp, 4.dp, 2.dp)
            .innerShadow(RoundedCornerShape(100.dp), okShadowColor, 7.dp, okShadowOffset.y, okShadowOffset.x)
            .clickable(
                interactionSource = okInteractionSource,
                indication = null,
                onClick = { onTap("OK") }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "OK",
            modifier = Modifier,
            color = okTextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.W700,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            textAlign = TextAlign.Center
        )
    }

    // Direction dots share the outer interaction source, so pressing one also presses the ring.
    Box(
        modifier = Modifier
            .constrainAs(topBtn) {
                // Being linked to both the ring top and the OK top centres the dot in the gap
                // between them. The other three dots do the same on their own sides.
                top.linkTo(container.top)
                bottom.linkTo(ok.top)
                centerHorizontallyTo(container)
            }
            .size(6.dp)
            .background(Color.White, RoundedCornerShape(3.dp))
            .padding(16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onTap("UP") }
            )
    )
    Box(
        modifier = Modifier
            .constrainAs(bottomBtn) {
                top.linkTo(ok.bottom)
                bottom.linkTo(container.bottom)
                centerHorizontallyTo(container)
            }
            .size(6.dp)
            .background(Color.White, RoundedCornerShape(3.dp))
            .padding(16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onTap("DOWN") }
            )
    )
    Box(
        modifier = Modifier
            .constrainAs(leftBtn) {
                start.linkTo(container.start)
                end.linkTo(ok.start)
                centerVerticallyTo(container)
            }
            .size(6.dp)
            .background(Color.White, RoundedCornerShape(3.dp))
            .padding(16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onTap("LEFT") }
            )
    )
    Box(
        modifier = Modifier
            .constrainAs(rightBtn) {
                start.linkTo(ok.end)
                end.linkTo(container.end)
                centerVerticallyTo(container)
            }
            .size(6.dp)
            .background(Color.White, RoundedCornerShape(3.dp))
            .padding(16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onTap("RIGHT") }
            )
    )
}
