/*
 * Draws a remote-control direction pad: a round OK button in the middle, ringed by four curved
 * direction segments, each reporting a DPadBtnType through one optional callback. CenterPadButton
 * draws one segment as a rotated path shape with outer and inner shadows and a radial gradient,
 * plus a small tap area and a chevron icon at iconAlignment. While that tap area is held, the
 * segment's colors switch to the theme background and black. FifthCenterPad stacks the OK circle
 * and the four segments in a ConstraintLayout, both centered on the parent. Theme colors are
 * fetched in a LaunchedEffect when each composable enters composition, so the first frames use
 * default ColorPresets.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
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
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Draws one direction segment. The rotation, in degrees, turns the shape and the icon together,
 * and iconAlignment places both the icon and the tap area.
 */
@Composable
fun CenterPadButton(
    modifier: Modifier = Modifier,
    rotation: Float = 0f,
    iconAlignment: Alignment = Alignment.CenterStart,
    onTap: (() -> Unit)? = null
) {
    // Used only to turn the measured pixel width into dp for the icon padding.
    val density = LocalDensity.current
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Holds 200.dp until the first layout, then the real container width. The icon padding is a
    // tenth of it, so a 200dp width gives 20dp.
    var size = remember {
        mutableStateOf(
            200.dp
        )
    }
    var themeColors = remember {
        mutableStateOf(
            ColorPresets()
        )
    }

    // Keyed on Unit, so it runs once on entering composition. A press before it finishes takes
    // bgColor from the default ColorPresets.
    LaunchedEffect(Unit) {
        themeColors.value = com.sollano.remotecontroller.utils.getThemeColors()
    }

    // These five states hold the released look. The press effect below overwrites them, and on
    // release it restores the same constants used here.
    var shadowColor = remember {
        mutableStateOf(Color.Black)

    }
    var firstInnerShadowColor = remember { mutableStateOf(crossBottomShadow) }
    var secondInnerShadowColor = remember { mutableStateOf(crossTopShadow) }
    var brushFirstColor = remember { mutableStateOf(thirdThemeBtnBottomGradient) }
    var brushSecondColor = remember { mutableStateOf(thirdThemeBtnTopGradient) }


    // The path coordinates sit in a 214 by 214 space and stay within y 0 to 66, so the band lies
    // along the top. Rotating by 90, 180 or 270 moves it to the right, bottom or left.
    val shape = ShapeByPathData(
        "M35.58,35.58C33.24,33.24 33.23,29.43 35.7,27.22C55.26,9.74 80.63,0 107,0C133.37,0 158.74,9.74 178.3,27.22C180.77,29.43 180.76,33.24 178.42,35.58L149.79,64.21C147.45,66.55 143.67,66.52 141.08,64.45C131.46,56.74 119.45,52.49 107,52.49C94.55,52.49 82.54,56.74 72.92,64.45C70.33,66.52 66.55,66.55 64.21,64.21L35.58,35.58Z",
        214f,
        214f
    )


    // Container for button + icon
    Box(
        modifier = modifier.zIndex(4f),
        contentAlignment = Alignment.TopStart
    ) {
        // Rotate comes first so the shadow, clip and inner shadows all follow the turned shape.
        // The two inner shadows use opposite 3dp offsets to light opposite edges. This box has no
        // click handler, so touching the segment body does nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .rotate(rotation)
                .shadow(
                    elevation = 4.dp, shape = shape,
                    ambientColor = shadowColor.value,
                    spotColor = shadowColor.value
                )
                .clip(shape)
                .innerShadow(shape, firstInnerShadowColor.value, 6.dp, -3.dp, -3.dp)
                .innerShadow(shape, secondInnerShadowColor.value, 6.dp, 3.dp, 3.dp)
                .background(
                    Brush.radialGradient(
                        listOf(
                            brushFirstColor.value,
                            brushSecondColor.value
                        ),
                        radius = 400f
                    )
                )
                .onGloballyPositioned {
                    // The reported width is in pixels. For example, 540 px at density 2.7 becomes
                    // 200dp.
                    size.value = with(density) {
                        it.size.width.toDp()
                    }
                }
        ) {}
        // Only this box, a quarter of the container on each axis at the icon's alignment, reacts
        // to taps. The indication is null, so the color swap is the only press feedback.
        Box(
            modifier = Modifier
                .fillMaxSize(0.25f)
                .align(iconAlignment)
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                ) {
                    onTap?.invoke()
                }) {
            // The shared interactionSource reports press and release from the clickable above.
            val isTappePressed = interactionSource.collectIsPressedAsState()
            // Restarts whenever the pressed flag flips. When pressed, it applies the theme
            // background and solid black; when released, it restores the defaults.
            LaunchedEffect(isTappePressed.value) {
                if (isTappePressed.value) {
                    shadowColor.value = themeColors.value.bgColor
                    firstInnerShadowColor.value = themeColors.value.bgColor
                    secondInnerShadowColor.value = themeColors.value.bgColor
                    brushFirstColor.value = Color.Black
                    brushSecondColor.value = Color.Black

                } else {
                    shadowColor.value = Color.Black
                    firstInnerShadowColor.value = crossBottomShadow
                    secondInnerShadowColor.value = crossTopShadow
                    brushFirstColor.value = thirdThemeBtnBottomGradient
                    brushSecondColor.value = thirdThemeBtnTopGradient
                }
            }
        }
        // Declared last, so it draws above the segment. Its rotation is the segment's angle plus
        // 90, so it turns with its segment.
        Icon(
            painter = painterResource( id = R.drawable.second_pad_chevrone),
            contentDescription = "",
            tint = textIcon,
            modifier = Modifier
                .wrapContentSize()
                .padding(size.value / 10f)

                .align(iconAlignment)
                .rotate(90f + rotation)

        )
    }
}

/**
 * Builds the full pad. Every button reports through the same onTap with its own DPadBtnType, and
 * with a null onTap taps do nothing.
 */
@Composable
fun FifthCenterPad(
    modifier: Modifier = Modifier,
    onTap: ((type: DPadBtnType) -> Unit)? = null
) {
    // Used only by the OK circle. Its pressed state drives the colors computed below on each
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var themeColors = remember {
        mutableStateOf(
            ColorPresets()
        )
    }

    LaunchedEffect(Unit) {
        themeColors.value = com.sollano.remotecontroller.utils.getThemeColors()
    }
    // When pressed, the inner shadow takes the theme background, the text turns white and the fill
    // becomes solid black.
    val centerShadowColor = if (!isPressed) whiteTransparent else themeColors.value.bgColor
    val indicationColor = if (!isPressed) themeColors.value.indicationColor else Color.White
    val centerBgColor = if (!isPressed)
        Brush.radialGradient(
            listOf(
                themeColors.value.bgColor,
                themeColors.value.shadowColor
            ), radius = 500f
        )
    else
        Brush.radialGradient(listOf(Color.Black, Color.Black), radius = 500f)


    // The offset is passed to innerShadow as y then x. Both values are equal, so the order has no
    // visible effect.
    val centerShadowOffset = if (!isPressed) DpOffset(1.dp, 1.dp) else DpOffset(0.dp, 0.dp)

    ConstraintLayout(modifier.background(bgMain)) {
        var (iconPadRef, centerPadRef) = createRefs()

        // Sized at 43% of the width and kept square. A 250dp corner radius rounds it to a circle
        // for any side up to 500dp. zIndex 9 draws it above the segment Box declared after it,
        // which would otherwise cover it and take its touches.
        Column(
            modifier = Modifier
                .zIndex(9f)
                .fillMaxWidth(0.43f)
                .aspectRatio(1f)
                .innerShadow(
                    RoundedCornerShape(250.dp),
                    centerShadowColor,
                    7.dp,
                    centerShadowOffset.y,
                    centerShadowOffset.x
                )
                .background(
                    centerBgColor,
                    shape = RoundedCornerShape(250.dp)
                )
                .constrainAs(centerPadRef) {
                    // Centered on the parent, like the segment Box, so the circle sits in the
                    // middle of the ring.
                    centerVerticallyTo(parent)
                    centerHorizontallyTo(parent)
                }
                .clickable(indication = null, interactionSource = interactionSource, onClick = {
                    onTap?.invoke(DPadBtnType.Ok)
                }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "OK",
                modifier = Modifier,
                color = indicationColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center

            )
        }

        // Linking all four edges to the parent centers this square. In the 250 by 300 preview it
        // is 250 by 250, with 25dp above and below.
        Box(
            modifier = Modifier
                .constrainAs(iconPadRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // Each segment fills 90% of the square and is pinned to its own side, for example
            // 225dp in a 250dp square.
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.TopCenter),
                iconAlignment = Alignment.TopCenter
            ) { onTap?.invoke(DPadBtnType.Up) }
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.CenterEnd),
                rotation = 90f,
                iconAlignment = Alignment.CenterEnd,
            ) { onTap?.invoke(DPadBtnType.Right) }
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.BottomCenter),
                rotation = 180f,
                iconAlignment = Alignment.BottomCenter,
            ) { onTap?.invoke(DPadBtnType.Down) }
            // No iconAlignment is passed here, so the default CenterStart places the tap area and
            // chevron on the left.
            CenterPadButton(
                modifier = Modifier
                    .fillMaxSize(0.9f)
                    .align(Alignment.CenterStart),
                rotation = 270f
            ) { onTap?.invoke(DPadBtnType.Left) }
        }
    }

}


/**
 * Uses a 250 by 300 size, so the preview shows the vertical centering against the bgMain
 * background.
 */
@Preview
@Composable
fun PreviewFifthCenterPad() {
    FifthCenterPad(
        modifier = Modifier
            .size(250.dp, 300.dp)
    )
}
