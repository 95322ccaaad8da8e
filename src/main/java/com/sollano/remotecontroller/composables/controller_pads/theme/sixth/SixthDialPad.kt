/*
 * Draws a ten-key number pad as four rows of rounded buttons (1–3, 4–6, 7–9, 0) and reports each
 * press by its position through onTap. After layout the pad measures its own height and keeps it
 * in state. A LaunchedEffect keyed on that height then recomputes the buttons' content padding, so
 * the buttons shrink on short layouts and keep their default padding from 160dp up. The measured
 * width and height also go to onSizeChanged, so a parent can react to the pad's real size.
 * ConstraintLayout stacks the rows, each linked under the previous one.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Fills the space given by modifier and centers the keys in it. desiredScale enlarges or shrinks
 * only the drawing. onSizeChanged receives the size in dp whenever the layout is positioned. onTap
 * receives a 0-based button index, from 0 for "1" through 8 for "9", and 9 for "0". Either
 * callback may be null, and then size reports or taps are dropped.
 */
@Composable
fun SixthDialPads(
    modifier: Modifier = Modifier,
    desiredScale: Float = 1f,
    onSizeChanged: ((Dp, Dp) -> Unit)? = null,
    onTap: ((Int) -> Unit)? = null
) {
    // Both stops use the same color, so this gradient paints a solid sixThemeBtnBg fill; every
    // button gets it as its default background brush.
    val outlineBrush = Brush.linearGradient(
        colors = listOf(sixThemeBtnBg, sixThemeBtnBg),
        tileMode = TileMode.Clamp
    )
    // Turns the pixel sizes from onGloballyPositioned into dp.
    val density = LocalDensity.current
    // Starts at 160dp, the height at which the ratios below give exactly the default paddings; the
    // first layout overwrites it with the measured height.
    var maxHeight by remember { mutableStateOf(160.dp) }
    // The button paddings live in state, so every button recomposes when the effect below rewrites
    // them; 24dp and 7dp are also the caps applied there.
    var horizontalPadding by remember { mutableStateOf(24.dp) }
    var verticalPadding by remember { mutableStateOf(7.dp) }

    // Dividing Dp by Dp gives a plain Float ratio, here about 6.67, so maxHeight /
    // horizontalBtnPadding equals maxHeight * 24 / 160.
    val horizontalBtnPadding = 160.dp / 24.dp
    // A ratio of about 22.86, so maxHeight / verticalBtnPadding equals maxHeight * 7 / 160.
    val verticalBtnPadding = 160.dp / 7.dp

    // Scale button paddings down with the measured height, capped at their defaults
    LaunchedEffect(maxHeight) {
        // Example: a measured height of 120dp gives 120 / 6.67 = 18dp horizontal and 120 / 22.86 =
        // 5.25dp vertical. At 300dp the results would be 45dp and 13.1dp, and min cuts them back
        // to 24dp and 7dp.
        horizontalPadding = min(maxHeight / horizontalBtnPadding, 24.dp)
        verticalPadding = min(maxHeight / verticalBtnPadding, 7.dp)
    }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Wraps to the size of the rows, with a height ceiling of 500dp; the surrounding Column
        // centers the result.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 500.dp)
                .onGloballyPositioned { coordinates ->
                    val height = coordinates.size.height
                    // A changed height restarts the LaunchedEffect above. The new paddings change
                    // the buttons' size, so the next layout may report another height.
                    maxHeight = with(density) { height.toDp() }
                    val widthDp = with(density) { coordinates.size.width.toDp() }
                    // Scale only transforms the drawing, so the width and height reported here are
                    // the layout size without desiredScale.
                    val heightDp = with(density) { height.toDp() }
                    onSizeChanged?.invoke(widthDp, heightDp)
                }
                .scale(desiredScale)
        ) {
            // One reference per row. The constraints only link tops, so all rows align to the
            // layout's start edge and stack in order 1, 2, 3, 4.
            val (row1, row2, row3, row4) = createRefs()

            // This row has no constraints, so it sits at the layout's top-start corner. The 16dp
            // horizontal padding is repeated on every row.
            Row(
                modifier = Modifier
                    .constrainAs(row1) {}
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each key passes its position, not its digit, to onTap. This first key also gets
                // 1dp more horizontal content padding than the other keys.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(0) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(
                        horizontal = horizontalPadding + 1.dp,
                        vertical = verticalPadding
                    ),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "1")
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(1) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    ),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "2")
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(2) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    ),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "3")
                }
            }

            // The 8dp top padding on this row and the later ones makes the gap between rows.
            Row(
                modifier = Modifier
                    .constrainAs(row2) {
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
                    onClick = { onTap?.invoke(3) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    ),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "4")
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(4) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "5")
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(5) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "6")
                }
            }

            Row(
                modifier = Modifier
                    .constrainAs(row3) {
                        top.linkTo(row2.bottom)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(6) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    ),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "7")
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(7) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    ),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "8")
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(8) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "9")
                }
            }

            // Holds only the "0" key, which starts at the same x as the "1", "4" and "7" keys
            // because every row is aligned to the same start edge.
            Row(
                modifier = Modifier
                    .constrainAs(row4) {
                        top.linkTo(row3.bottom)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shows "0" but reports index 9, so a caller that maps index to digit must treat 9
                // as zero.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(9) },
                    cornerRadius = 50.dp,
                    strokeShadowColor = Color.Transparent,
                    bgDefBrush = outlineBrush,
                    buttonContentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
                    innerPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "0")
                }
            }
        }
    }
}

/**
 * Preview entry point that only applies RemoteControllerTheme; its content block is empty, so no
 * pad is placed.
 */
@DevicePreviews
@Composable
fun SixthDialPadsPreview() {
    RemoteControllerTheme {
    }
}
