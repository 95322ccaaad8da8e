/*
 * Draws a circular d-pad made of a ring, a centered OK button and four white dots, and reports
 * taps through an optional callback as a DPadBtnType. A ConstraintLayout centers the ring in the
 * parent and the OK button on the ring. It places each dot halfway between the ring's outer edge
 * and the OK button along one axis. The four dots share one interaction source, so holding any of
 * them turns the ring's inner shadows white. The OK button has its own source, which switches its
 * fill, shadows and text color while it is held. Colors start as default ColorPresets until
 * getThemeColors replaces them after the first composition.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondCenterInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow as shadowExt
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Every tap is sent through onTap with a safe call, so leaving it null gives a pad that draws and
 * shows presses but reports nothing; the caller's modifier sizes the layout and gets the bgMain
 * background.
 */
@Composable
fun FourthCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null
) {

    // Passed to all four dot clickables, so any one of them being held counts as a press for the
    // ring.
    val interactionSource = remember { MutableInteractionSource() }

    // Kept as State rather than unwrapped, so each read of isPressed.value below makes this
    // composable recompose when the press starts or ends.
    val isPressed = interactionSource.collectIsPressedAsState()

    // Remembered so recompositions keep the loaded colors; until the effect below assigns them,
    // the default ColorPresets values are drawn.
    var themeColors by remember {
        mutableStateOf(ColorPresets())
    }

    // The Unit key runs this once per entry into composition, and the assignment triggers a
    // recomposition with the theme colors.
    LaunchedEffect(Unit) {
        themeColors = com.sollano.remotecontroller.utils.getThemeColors()

    }

    ConstraintLayout(
        modifier = modifier.background(bgMain),
    ) {

        // Six references, one per child below; the dots' constraints depend on both the ring and
        // the OK button references.
        val (dPadOutlineContainer, whiteCenterOval, upDotRef, leftDotRef, downDotRef, rightDotRef) = createRefs()


        // The path has an outer circle (2 to 230, radius 114 around 116,116) and an inner circle
        // (63.22 to 168.77) wound the opposite way, giving a ring inside a 236 by 236 box; the
        // same shape drives shadow, clip and inner shadows.
        val shape = ShapeByPathData(
            pathData = "M230,116C230,178.96 178.96,230 116,230C53.04,230 2,178.96 2,116C2,53.04 53.04,2 116,2C178.96,2 230,53.04 230,116ZM63.22,116C63.22,145.15 86.85,168.77 116,168.77C145.15,168.77 168.77,145.15 168.77,116C168.77,86.85 145.15,63.22 116,63.22C86.85,63.22 63.22,86.85 63.22,116Z",
            originalWidth = 236f,
            originalHeight = 236f
        )

        // Both inner shadows go white while any dot is held, which removes the two-tone raised
        // look as press feedback.
        val topShadow =
            if (!isPressed.value) crossTopShadow else Color.White
        val bottomShadow =
            if (!isPressed.value) crossBottomShadow else Color.White


        //d-pad outline container
        Box(
            modifier = Modifier
                .constrainAs(dPadOutlineContainer) {
                    // Horizontal padding comes before fillMaxWidth and aspectRatio, so if the
                    // layout offers 250dp the ring is 226dp square; the drop shadow is applied
                    // before clip so it is not cut away, while the inner shadows and gradient come
                    // after clip and stay inside the ring.
                    centerTo(parent)
                }
                .padding(horizontal = 12.dp)
                .shadow(4.dp, shape, ambientColor = Color.Black, spotColor = Color.Black)
                .clip(shape)
                .innerShadow(
                    shape = shape,
                    color = bottomShadow,
                    blur = 6.dp,
                    offsetX = (-3).dp,
                    offsetY = (-3).dp
                )
                .innerShadow(
                    shape = shape,
                    color = topShadow,
                    blur = 6.dp,
                    offsetX = 3.dp,
                    offsetY = 3.dp
                )
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)
                    )
                )
        )


        // A separate source keeps an OK press from changing the ring's shadows and a dot press
        // from changing the OK button.
        val okInteractionSource = remember { MutableInteractionSource() }

        val isOkPressed = okInteractionSource.collectIsPressedAsState()

        // the raised shadow offset disappears while the ok button is held down
        val okShadowOffset =
            if (!isOkPressed.value) DpOffset((-3).dp, (-5).dp) else DpOffset(0.dp, 0.dp)
        // While held, this shadow takes bgColor and a zero offset over a black fill, and the white
        // inner shadow above becomes transparent, so the button looks pushed in.
        val okShadowColor =
            if (!isOkPressed.value) themeColors.shadowColor else themeColors.bgColor


        //ok btn
        Column(
            modifier = Modifier
                .constrainAs(whiteCenterOval) {
                    // Centered on the ring rather than the parent, so it stays inside the ring's
                    // hole; fillMaxWidth(0.35f) sizes it from the width it is offered, and
                    // aspectRatio keeps it round.
                    centerTo(dPadOutlineContainer)
                }
                .padding(end = 2.dp, bottom = 2.dp)
                .fillMaxWidth(0.35f)
                .aspectRatio(1f)
                .shadowExt(crossBottomShadow, 3.dp, 3.dp, 4.dp)
                .background(
                    color = if (!isOkPressed.value) themeColors.bgColor else Color.Black,
                    shape = RoundedCornerShape(100.dp)
                )
                .innerShadow(
                    RoundedCornerShape(100.dp),
                    if (!isOkPressed.value) whiteSecondCenterInnerShadow else Color.Transparent,
                    7.dp,
                    4.dp,
                    2.dp
                )
                .innerShadow(
                    RoundedCornerShape(100.dp),
                    okShadowColor,
                    7.dp,
                    okShadowOffset.y,
                    okShadowOffset.x
                )
                .clickable(
                    interactionSource = okInteractionSource,
                    indication = null,
                    onClick = { onTap?.invoke(DPadBtnType.Ok) }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label follows the OK press state: indicationColor normally, white on the black
            // pressed fill.
            Text(
                text = "OK",
                modifier = Modifier,
                color = if (!isOkPressed.value) themeColors.indicationColor else Color.White,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }



        //top dot
        Box(
            modifier = Modifier
                .constrainAs(upDotRef) {
                    // Linked between the ring's top and the OK button's top, so the dot sits
                    // vertically midway in that gap, horizontally centered on the ring.
                    top.linkTo(dPadOutlineContainer.top)
                    bottom.linkTo(whiteCenterOval.top)
                    centerHorizontallyTo(dPadOutlineContainer)
                }
                .size(6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onTap?.invoke(DPadBtnType.Up)
                    }
                )
        )


        //bottom dot
        Box(
            modifier = Modifier
                .constrainAs(downDotRef) {
                    // Mirror of the top dot, placed midway between the OK button's bottom and the
                    // ring's bottom.
                    top.linkTo(whiteCenterOval.bottom)
                    bottom.linkTo(dPadOutlineContainer.bottom)
                    centerHorizontallyTo(dPadOutlineContainer)
                }
                .size(6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onTap?.invoke(DPadBtnType.Down)
                    }
                )
        )


        //left dot
        Box(
            modifier = Modifier
                .constrainAs(leftDotRef) {
                    // Placed midway between the ring's start edge and the OK button's start edge,
                    // vertically centered on the ring.
                    start.linkTo(dPadOutlineContainer.start)
                    end.linkTo(whiteCenterOval.start)
                    centerVerticallyTo(dPadOutlineContainer)
                }
                .size(6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onTap?.invoke(DPadBtnType.Left)
                    }
                )
        )


        //right dot
        Box(
            modifier = Modifier
                .constrainAs(rightDotRef) {
                    // Mirror of the left dot, between the OK button's end edge and the ring's end
                    // edge; this is the last press source for the shared ring feedback.
                    start.linkTo(whiteCenterOval.end)
                    end.linkTo(dPadOutlineContainer.end)
                    centerVerticallyTo(dPadOutlineContainer)
                }
                .size(6.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onTap?.invoke(DPadBtnType.Right)
                    }
                )
        )

    }
}


/**
 * The device spec sets a landscape screen at 480 dpi for the preview.
 */
@Preview(
    device = "spec:width=2176px,height=1080px,dpi=480,orientation=landscape",
    name = "Fourth Center Pad Preview"
)
@Composable
fun PreviewFourthCenterPad() {
    // Fixed 250 by 300 dp bounds show the ring centered vertically with spare height; no onTap is
    // given, so taps here report nothing.
    FourthCenterPad(modifier = Modifier.size(250.dp, 300.dp))
}
