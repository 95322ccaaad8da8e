/*
 * Draws a phone-style digit pad: three rows holding 1 to 9, then a fourth row holding only 0, with
 * each key a PadSimpleButton styled by one shared gradient brush and shadow setting. After layout
 * the pad measures its own height and stores it in state. A launched effect turns that height into
 * key paddings, so the keys shrink in step when the pad is shorter than 160 dp. Each tap reports
 * the key's digit through onTap, and each positioning pass reports the pad's size in dp through
 * onSizeChanged.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * desiredScale changes only how large the pad is drawn, not the space it takes in layout. onTap
 * receives the digit 0 to 9 of the pressed key, and a null callback makes taps do nothing.
 * onSizeChanged gets width and height already converted to dp.
 */
@Composable
fun FifthDialPads(
    modifier: Modifier = Modifier,
    desiredScale: Float = 1.0f,
    onSizeChanged: ((width: Dp, height: Dp) -> Unit)? = null,
    onTap: ((Int) -> Unit)? = null,
) {
    val density = LocalDensity.current

    // These start at 160 dp, 14 dp and 8 dp, which are exactly the values the effect below gives
    // for a 160 dp height. So the first frame already matches the formula before any measurement
    // arrives.
    var maxHeight by remember { mutableStateOf(160.dp) }
    var horizontalBtnPadding by remember { mutableStateOf(14.dp) }
    var verticalBtnPadding by remember { mutableStateOf(8.dp) }

    // Dividing Dp by Dp gives a plain Float ratio: 160/14 ≈ 11.43 and 160/8 = 20. At the 160 dp
    // reference height the paddings therefore come out at their full 14 dp and 8 dp.
    val horizontalPercent = 160.dp / 14.dp
    val verticalPercent = 160.dp / 8.dp

    // Adds 4 dp on each side of every key, which leaves 8 dp between neighbours in a row. All ten
    // keys share this one instance.
    val btnModifier = Modifier
        .wrapContentWidth()
        .padding(horizontal = 4.dp)
    // Zero inner padding leaves key size to buttonContentPadding alone, which is the part the
    // height-driven state controls.
    val contentPaddings = PaddingValues(0.dp)

    // Runs in pixels from the origin to (590, 90). Clamp repeats the end colours past that point.
    // One brush is passed to every key.
    val btnBrush = Brush.linearGradient(
        listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )

    // Reruns only when the measured height changes. Worked example: at 120 dp, horizontal = 120 /
    // 11.43 ≈ 10.5 dp and vertical = 120 / 20 = 6 dp. At 300 dp the results, 26.25 dp and 15 dp,
    // are capped to 14 dp and 8 dp, so keys never grow past their default padding. The new
    // paddings resize the keys, which can change the height that keys this effect.
    LaunchedEffect(key1 = maxHeight) {
        this.also {
            horizontalBtnPadding = (maxHeight / horizontalPercent).coerceAtMost(14.dp)
            verticalBtnPadding = (maxHeight / verticalPercent).coerceAtMost(8.dp)
        }
    }
    // Fills the caller's space and centres the pad in both directions. The pad itself only wraps
    // its content.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sizes to its rows, but its height is held to at most 500 dp. That also bounds the
        // maxHeight value fed to the effect.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 500.dp)
                .onGloballyPositioned {
                    // Converts the measured pixel height to dp with the current density. This
                    // write is what triggers the padding effect. The size here is the layout size,
                    // which the scale modifier does not change.
                    maxHeight = with(density) { it.size.height.toDp() }
                    onSizeChanged?.invoke(
                        with(density) { it.size.width.toDp() },
                        with(density) { it.size.height.toDp() }
                    )
                }
                .scale(desiredScale)
        ) {
            // The four rows are chained vertically. Each row's top links to the bottom of the row
            // before it.
            val (row1, row2, row3, row4) = createRefs()

            // The first row is pinned to the parent's top with no top padding. Later rows add an 8
            // dp top padding, which forms the gap between rows.
            Row(
                modifier = Modifier
                    .constrainAs(row1) {
                        top.linkTo(
                            parent.top, 0.dp
                        )
                    }
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Key 1 alone gets 1 dp more horizontal padding than the other keys, so it comes
                // out slightly wider.
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(1) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding + 1.dp
                    ),
                    content = { Text("1") }
                )
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(2) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("2") }
                )
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(3) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("3") }
                )
            }
            // The second row holds 4, 5 and 6 and carries the same key settings as the first row.
            Row(
                modifier = Modifier
                    .constrainAs(row2) { top.linkTo(row1.bottom, 0.dp) }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(4) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("4") }
                )
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(5) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("5") }
                )
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(6) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("6") }
                )
            }
            // The third row holds 7, 8 and 9 and is laid out like the second row.
            Row(
                modifier = Modifier
                    .constrainAs(row3) { top.linkTo(row2.bottom, 0.dp) }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(7) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("7") }
                )
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(8) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("8") }
                )
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(9) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("9") }
                )
            }
            // The last row holds only 0. Because the row wraps its width to that single key, the
            // Start arrangement has no spare space to distribute.
            Row(
                modifier = Modifier
                    .constrainAs(row4) { top.linkTo(row3.bottom, 0.dp) }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Sends 0 to onTap. The digits 1 to 9 are each sent the same way by their own
                // keys.
                PadSimpleButton(
                    modifier = btnModifier,
                    onClick = { onTap?.invoke(0) },
                    innerBlur = 3.dp,
                    innerShadowX = 5.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    bgDefBrush = btnBrush,
                    innerPadding = contentPaddings,
                    buttonContentPadding = PaddingValues(
                        vertical = verticalBtnPadding,
                        horizontal = horizontalBtnPadding
                    ),
                    content = { Text("0") }
                )
            }
        }

    }
}

/**
 * Uses the default scale of 1 and no callbacks, so taps and size reports are dropped in the
 * preview.
 */
@DevicePreviews
@Composable
fun FifthDialPadsPreview() {
    RemoteControllerTheme {
        FifthDialPads(Modifier.fillMaxSize())
    }
}
