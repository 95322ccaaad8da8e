/*
 * Draws a remote-control directional pad: four rounded square buttons (up, down, left, right) sit
 * at the edges of a square area, and a slightly larger OK button is centered over that area. Each
 * button reports its DPadBtnType through the optional onTap callback. Colors start from a default
 * ColorPresets and are replaced by getThemeColors after the first composition, so all buttons
 * recolor together. Each button has its own MutableInteractionSource, and its pressed state
 * changes the button's colors in place of a ripple. A small helper at the end picks a color by
 * pressed state.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Renders the pad at a fixed 250x300 dp on a dark background with no onTap, so taps in the preview
 * do nothing.
 */
@Preview(showBackground = true, backgroundColor = 0xFF12173F)
@Composable
fun PreviewSixthCenterPad() {
    SixthCenterPad(
        modifier = Modifier.size(250.dp, 300.dp)
    )
}


@Composable
fun SixthCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // Kept in state so that assigning new presets recomposes every button that reads bgColor or
    // indicationColor.
    var presets by remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, so it runs once when the pad enters composition; until it assigns, the
    // default ColorPresets() colors are shown.
    LaunchedEffect(Unit) { presets = com.sollano.remotecontroller.utils.getThemeColors() }

    // The outer layout holds two children: the square directional area and the OK button. Any
    // height beyond the square's width shows bgMain; in the 250x300 preview the square is 250x250
    // at the top, leaving a 50 dp strip below.
    ConstraintLayout(modifier = modifier.background(bgMain)) {
        val (box, label) = createRefs()

        // directional buttons surrounding the OK button
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(box) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // Each direction button is 0.3 of the square's width. At 250 dp that is 75 dp, so up
            // spans 0–75 and down spans 175–250, and the 85 dp OK button (from 82.5 to 167.5)
            // leaves about 7.5 dp on each side.
            val (up, down, left, right) = createRefs()

            // Each button has a separate source so pressing one darkens only that button. With
            // indication null, the black fill is the only press feedback.
            val upSource = remember { MutableInteractionSource() }
            val upPressed by upSource.collectIsPressedAsState()
            Box(
                modifier = Modifier
                    .constrainAs(up) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .fillMaxWidth(0.3f)
                    .aspectRatio(1f)
                    .background(if (upPressed) Color.Black else presets.bgColor, RoundedCornerShape(27.dp))
                    .clickable(interactionSource = upSource, indication = null) {
                        // With a null onTap the click is consumed but nothing is sent.
                        onTap?.invoke(DPadBtnType.Up)
                    }
            )

            val downSource = remember { MutableInteractionSource() }
            val downPressed by downSource.collectIsPressedAsState()
            Box(
                modifier = Modifier
                    .constrainAs(down) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .fillMaxWidth(0.3f)
                    .aspectRatio(1f)
                    .background(if (downPressed) Color.Black else presets.bgColor, RoundedCornerShape(27.dp))
                    .clickable(interactionSource = downSource, indication = null) {
                        onTap?.invoke(DPadBtnType.Down)
                    }
            )

            val leftSource = remember { MutableInteractionSource() }
            val leftPressed by leftSource.collectIsPressedAsState()
            Box(
                modifier = Modifier
                    .constrainAs(left) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .fillMaxWidth(0.3f)
                    .aspectRatio(1f)
                    .background(if (leftPressed) Color.Black else presets.bgColor, RoundedCornerShape(27.dp))
                    .clickable(interactionSource = leftSource, indication = null) {
                        onTap?.invoke(DPadBtnType.Left)
                    }
            )

            val rightSource = remember { MutableInteractionSource() }
            val rightPressed by rightSource.collectIsPressedAsState()
            Box(
                modifier = Modifier
                    .constrainAs(right) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .fillMaxWidth(0.3f)
                    .aspectRatio(1f)
                    .background(if (rightPressed) Color.Black else presets.bgColor, RoundedCornerShape(27.dp))
                    .clickable(interactionSource = rightSource, indication = null) {
                        onTap?.invoke(DPadBtnType.Right)
                    }
            )
        }

        // The OK button's pressed state drives three colors. When pressed, the fill turns black,
        // the inner shadow takes the theme background color, and the text turns white. When
        // released, the shadow is transparent and the text uses indicationColor. Its click lambda
        // is remembered per onTap, so a new callback replaces it.
        val source = remember { MutableInteractionSource() }
        val isPressed by source.collectIsPressedAsState()
        val bgColor = if (isPressed) Color.Black else presets.bgColor
        val borderColor = if (isPressed) presets.bgColor else Color.Transparent
        val indColor = if (isPressed) Color.White else presets.indicationColor

        // zIndex 9 draws the OK button above its sibling square area. Its 0.34 width fraction is
        // taken from the outer layout's width.
        Column(
            modifier = Modifier
                .zIndex(9f)
                .fillMaxWidth(0.34f)
                .aspectRatio(1f)
                .innerShadow(
                    shape = RoundedCornerShape(27.dp),
                    color = borderColor,
                    blur = 10.dp,
                    offsetX = 0.dp,
                    offsetY = 0.dp
                )
                .background(bgColor, RoundedCornerShape(27.dp))
                .constrainAs(label) {
                    // Linking all four sides to the square area centers the OK button in the
                    // square rather than in the taller outer layout.
                    start.linkTo(box.start)
                    end.linkTo(box.end)
                    top.linkTo(box.top)
                    bottom.linkTo(box.bottom)
                }
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = remember(onTap) { { onTap?.invoke(DPadBtnType.Ok) } }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is fixed as "OK" and uses the sf_pro font resource at 24 sp bold.
            Text(
                text = "OK",
                modifier = Modifier,
                color = indColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.W700,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center
            )
        }
    }

}




/**
 * Returns the given color when pressed and Transparent otherwise, the same choice that borderColor
 * makes inline above.
 */
fun getCenterInnerColor(isPressed: Boolean, color: Color): Color {
    return if(isPressed) color else Color.Transparent
}
