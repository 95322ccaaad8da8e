/*
 * Draws a remote-control keypad of ten buttons in four stacked rows and reports each press as an
 * integer code through an optional callback. After layout, the keypad measures its own height and
 * stores it in a state value. A keyed effect turns that height into horizontal and vertical button
 * padding, which every button receives through one shared PaddingValues. Height flows in from
 * layout, and padding flows back out to the buttons on the next recomposition. The preview wraps
 * the keypad in the app theme with no callback.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.DrawableImage
import com.sollano.remotecontroller.composables.NormalText
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.primaryLight
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * onTap receives 1 to 10 in reading order, top row first. When it is null, every button still
 * draws, but presses go nowhere because each handler uses a safe call.
 */
@Composable
fun FourthDialPads(
    modifier: Modifier = Modifier,
    onTap: ((Int) -> Unit)? = null
) {
    // Usable height in dp, seeded with 200 dp so the first frame uses the default paddings before
    // any measurement arrives. It is rewritten after each layout pass.
    var maxHeight by remember {
        mutableStateOf(200.dp)
    }

    // Current horizontal padding inside each button, starting at its 30 dp cap.
    var horizontalBtnPadding by remember {
        mutableStateOf(30.dp)
    }

    // Current vertical padding inside each button, starting at its 12 dp cap.
    var verticalBtnPadding by remember {
        mutableStateOf(12.dp)
    }

    // Needed to turn the measured pixel height into dp inside onGloballyPositioned.
    val density = LocalDensity.current

    // Dividing Dp by Dp yields a plain Float ratio, here about 6.67, so a height divided by it
    // gives exactly 30 dp when the height is 200 dp.
    val horizontalBtnPaddingPercent =
        200.dp / 30.dp

    // Same scheme for vertical padding: 200 / 12 is about 16.67, which maps a 200 dp height to 12
    // dp.
    val verticalBtnPaddingPercent =
        200.dp / 12.dp

    // Scale the button paddings with the measured height, never above their defaults
    LaunchedEffect(key1 = maxHeight) {
        // Worked example: a 200 dp tall layout gives maxHeight 184 dp, and 184 / 6.67 ≈ 27.6 dp.
        // At 500 dp, 484 / 6.67 ≈ 72.6 dp, which min clamps to 30 dp.
        horizontalBtnPadding =
            min(maxHeight / horizontalBtnPaddingPercent, 30.dp)

        // With the same heights, 184 / 16.67 ≈ 11.04 dp, while 484 / 16.67 ≈ 29 dp is clamped to
        // 12 dp.
        verticalBtnPadding =
            min(maxHeight / verticalBtnPaddingPercent, 12.dp)
    }


    // The height bounds keep the keypad between 200 and 500 dp tall where the parent's constraints
    // allow it, which also bounds the values fed into the padding effect.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp, max = 500.dp)
            .onGloballyPositioned {
                // Runs after placement, with 16 dp taken off the measured height before scaling.
                // Writing a Dp equal to the current one leaves the state unchanged, so the effect
                // is relaunched only when the height actually differs.
                maxHeight =
                    with(density) {
                        // toDp divides pixels by the density. For example, 600 px at density 3
                        // gives 200 dp, and subtracting 16 dp leaves 184 dp.
                        it.size.height.toDp() - 16.dp
                    }
            }
    ) {
        // One reference per row. Each row after the first is linked to the bottom of the row
        // before it.
        val (row1, row2, row3, row4) = createRefs()


        // Both stops are the same color, so the gradient paints a flat fill while still matching
        // the brush parameter the button takes.
        val brush = Brush.verticalGradient(
            colors =
            listOf(
                fourthBtnBg,
                fourthBtnBg
            )
        )

        // Rebuilt on each recomposition from the two state values and shared by all ten buttons,
        // so they grow and shrink together when the effect updates the paddings.
        val btnPadding =
            PaddingValues(
                horizontal = horizontalBtnPadding,
                vertical = verticalBtnPadding
            )


        // The first row has an empty constraint block, so it sits at the layout's top and anchors
        // the rows below. It holds power (1), menu (2) and return (3).
        Row(
            modifier =
            Modifier
                .constrainAs(row1) {

                }
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Every button repeats this setup of 50 dp width, 4 dp side margins, zero content
            // padding, shared shadow, padding and brush. Only the tap code and content differ, so
            // a style change must be made in all ten places.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(1)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                // Icon buttons draw a tinted drawable; the content description is what
                // accessibility services read for this button.
                DrawableImage(
                    drawable =
                    R.drawable.baseline_power_settings_new_24,
                    contentDescription = "Power Button",
                    tint = primaryLight
                )
            }



            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(2)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                DrawableImage(
                    drawable =
                    R.drawable.baseline_menu_24,
                    contentDescription = "Menu",
                    tint = primaryLight
                )
            }



            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(3)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                DrawableImage(
                    drawable = R.drawable.ic_tab_return,
                    contentDescription = "Return",
                    tint = primaryLight
                )
            }

        }



        Row(
            modifier =
            Modifier
                .constrainAs(row2) {
                    // Places row 2 under row 1, with its 8 dp top padding as the gap between them.
                    // It holds numeric (4), "0" (5) and "+" (6).
                    top.linkTo(row1.bottom)
                }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {



            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(4)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                DrawableImage(
                    drawable = R.drawable.ic_tab_numeric,
                    contentDescription = "123",
                    tint = primaryLight
                )
            }


            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(5)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                // Single-character labels use 20 sp, while the word labels VOL and CH in the next
                // row use 14 sp.
                NormalText(
                    text = "0", color = primaryLight,
                    type = "bold", fontSize = 20.sp
                )
            }



            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(6)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                NormalText(
                    text = "+", color = primaryLight,
                    type = "bold", fontSize = 20.sp
                )
            }

        }


        Row(
            modifier =
            Modifier
                .constrainAs(row3) {
                    // Row 3, below row 2, holds "-" (7), VOL (8) and CH (9).
                    top.linkTo(row2.bottom)
                }
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {



            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(7)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                NormalText(
                    text = "-", color = primaryLight,
                    type = "bold", fontSize = 20.sp
                )
            }


            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(8)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                // This button and the next differ only in label and code (8 versus 9), so the
                // receiver of onTap tells them apart by number alone.
                NormalText(
                    text = "VOL", color = primaryLight,
                    type = "bold", fontSize = 14.sp
                )
            }



            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(9)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                NormalText(
                    text = "CH", color = primaryLight,
                    type = "bold", fontSize = 14.sp
                )
            }

        }




        Row(
            modifier =
            Modifier
                .constrainAs(row4) {
                    // Row 4, the last, holds only the mute button, which sends 10.
                    top.linkTo(row3.bottom)
                }
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {


            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = {
                    onTap?.invoke(10)
                },
                width = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                innerShadowOffsetX = 2.dp,
                innerShadowOffsetY = 2.dp,
                innerShadowBlur = 8.dp,
                btnPadding = btnPadding,
                contentPadding = PaddingValues(0.dp),
                btnVerticalGradient = brush
            ) {
                DrawableImage(
                    drawable = R.drawable.ic_tab_mute,
                    contentDescription = "Mute",
                    tint = primaryLight
                )
            }


        }

    }
}

/**
 * Preview with no callback, so taps in the preview do nothing.
 */
@DevicePreviews
@Composable
fun FourthDialPadsPreview() {
    RemoteControllerTheme {
        FourthDialPads()
    }
}
