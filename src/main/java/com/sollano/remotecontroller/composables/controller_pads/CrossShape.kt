/*
 * Renders a directional pad: a surface clipped to a path shape, with its content drawn by
 * CrossShapeConstraintContent, and a round OK button, both centered in one ConstraintLayout. Theme
 * colors start as default ColorPresets and are replaced by getThemeColors after the first
 * composition. Two interaction sources track presses separately: the one shared with the cross
 * content recolors the outer shadows, and the other recolors only the OK button's shadow. Every
 * tap reaches the caller through the optional onTap callback.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Draws the pad shape with its four chevrons and a round OK button over it. Each reports its key
 * to onTap; a null onTap ignores them.
 */
@Composable
fun CrossShapeWithRoundedCorners(
    modifier: Modifier = Modifier,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    // Passed down to CrossShapeConstraintContent, so a press registered inside the cross content
    // switches the outer shadow colors computed below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var shadowColor: Color
    var bgColor: Color
    // Kept in remembered state so that the assignment in LaunchedEffect triggers recomposition;
    // until then the default ColorPresets values are drawn.
    var themeColors by remember { mutableStateOf(ColorPresets()) }
    // Keyed on Unit, so the theme colors load once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        themeColors = getThemeColors()
    }
    // While pressed, both inner shadow layers take whiteSecondInnerShadow and so share one color;
    // otherwise they use the theme's shadow and background colors.
    shadowColor = if (isPressed) whiteSecondInnerShadow else themeColors.shadowColor
    bgColor = if (isPressed) whiteSecondInnerShadow else themeColors.bgColor
    // Drives the inner shadow offsets: the first shadow shifts by -(5 - 1) = -4 dp on each axis
    // and the second by +5 dp.
    val borderStroke = 5.dp

    ConstraintLayout(
        modifier = modifier.background(Color.Transparent)
    ) {

        // Both children are centered on the parent, so the button stays over the middle of the
        // cross at any size the caller gives.
        val (box, button) = createRefs()

        val shape = ShapeByPathData()

        // The shape is clipped before the inner shadows are drawn, so both shadows stay inside the
        // path outline.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(box) {
                    centerTo(parent)
                }
                .clip(shape)
                .innerShadow(
                    shape,
                    shadowColor,
                    blur = (6).dp,
                    offsetX = -(borderStroke - 1.dp),
                    offsetY = -(borderStroke - 1.dp)

                )
                .innerShadow(
                    shape,
                    bgColor,
                    blur = 5.dp,
                    offsetX = borderStroke,
                    offsetY = borderStroke

                )
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(themeColors.bgColor, themeColors.bgColor)))
                .border(1.dp, themeColors.bgColor, shape)
        ) {
            // onTap is forwarded here, so direction taps reach the same callback as the OK button.
            CrossShapeConstraintContent(remember { mutableStateOf<Any?>(Unit) }, {}, interactionSource, onTap)
        }
        // A separate source from the cross, so pressing OK changes only btnShadowColor and leaves
        // the cross shadows as they are.
        val interactionSource1 = remember { MutableInteractionSource() }
        val isPressed1 by interactionSource1.collectIsPressedAsState()
        val btnShadowColor = if (isPressed1) whiteSecondInnerShadow else themeColors.shadowColor

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
                .constrainAs(button) {
                    centerTo(parent)
                }
                .size(70.dp)
                .shadow(crossTopShadow, 1.dp, 2.dp, 10.dp)
                .background(
                    themeColors.bgColor,
                    RoundedCornerShape(100.dp)
                )
                .innerShadow(
                    RoundedCornerShape(100.dp),
                    btnShadowColor,
                    blur = 5.dp,
                    offsetX = 3.dp,
                    offsetY = 3.dp
                )
                .clickable(interactionSource1, null, onClick = {
                    onTap?.invoke(DPadBtnType.Ok)
                })

        ) {
            Text("OK", modifier = Modifier, color = Color.White, fontSize = 18.sp, fontFamily = FontFamily(
                Font(R.font.sf_pro)),
                fontWeight = FontWeight(700), textAlign = TextAlign.Center)
        }


    }
}


@Preview(showBackground = true)
@Composable
fun PreviewCrossShapeWithRoundedCorners() {
    // A null onTap makes every key in the preview ignore taps.
    CrossShapeWithRoundedCorners(
        modifier = Modifier
            .size(200.dp), onTap = null
    )
}
