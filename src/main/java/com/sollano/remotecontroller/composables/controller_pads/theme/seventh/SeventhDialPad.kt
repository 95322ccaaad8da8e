/*
 * Renders a four-row numeric keypad (1-2-3, 4-5-6, 7-8-9, then 0) in a ConstraintLayout centered
 * inside a full-size Column, and each key reports its digit through onTap. After layout, the
 * keypad's measured height is stored in maxHeight, and its width and height are passed to
 * onSizeChanged. A LaunchedEffect keyed on that height recomputes the shared button paddings, so
 * all keys shrink together when the pad is shorter than its 160dp design height. All ten keys
 * share one gradient brush, corner radius and shadow setup. A preview shows the pad inside the app
 * theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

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
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Digit dial pad used by the seventh theme.
 */
@Composable
fun SeventhDialPads(
    modifier: Modifier = Modifier,
    desiredScale: Float = 1f,
    onSizeChanged: ((Dp, Dp) -> Unit)? = null, onTap: ((Int) -> Unit)? = null
) {
    // Density converts the pixel sizes from onGloballyPositioned into dp, both for maxHeight and
    // for the values passed to onSizeChanged.
    val density = LocalDensity.current
    // Holds the last measured height of the ConstraintLayout. It starts at the 160dp design
    // height, so the first frame uses the full paddings, and each new value re-keys the
    // LaunchedEffect below.
    var maxHeight by remember {
        mutableStateOf(160.dp)
    }
    // Horizontal inner padding shared by every key. It is 34dp at design height and is rewritten
    // only by the LaunchedEffect.
    var horizontalBtnPadding by remember {
        mutableStateOf(34.dp)
    }

    // Vertical inner padding shared by every key; it is 16dp at design height.
    var verticalBtnPadding by remember {
        mutableStateOf(16.dp)
    }

    // Dividing Dp by Dp gives a plain Float ratio: 160 / 34 ≈ 4.706. So maxHeight /
    // horizontalPercent is exactly 34dp at a 160dp height and falls linearly below it.
    val horizontalPercent = (160.dp / 34.dp)
    // The ratio here is 160 / 16 = 10. At a measured height of 120dp, the effect sets vertical
    // padding to 120 / 10 = 12dp and horizontal padding to 120 / 4.706 ≈ 25.5dp. At 200dp, the
    // minOf caps hold them at 16dp and 34dp.
    val verticalPercent = (160.dp / 16.dp)
    // The end offset is in absolute pixels, not relative to each button, so every key samples the
    // same gradient span. With Clamp, pixels past the end take fifthRightGradient.
    val btnBrush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )

    // Shrink the button paddings in proportion when the measured height is below the design height
    LaunchedEffect(key1 = maxHeight, block = {
        horizontalBtnPadding = minOf(maxHeight / horizontalPercent, 34.dp)
        verticalBtnPadding = minOf(maxHeight / verticalPercent, 16.dp)
    })

    // The Column fills whatever space the caller's modifier allows and centers the keypad both
    // ways, so any extra room stays empty around it.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because of wrapContentWidth and wrapContentHeight, the pad's size follows its keys and
        // paddings, and heightIn caps the height at 500dp. Scale only changes drawing, so the
        // reported size is the unscaled layout size and is not multiplied by desiredScale.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 500.dp)
                .onGloballyPositioned { coordinates ->
                    maxHeight = with(density) { coordinates.size.height.toDp() }
                    // This block runs on every global positioning pass, not only when the size
                    // changes, so callers can receive the same width and height more than once; a
                    // null callback is skipped. Writing maxHeight above feeds the padding effect,
                    // whose new paddings change the layout and lead to another report.
                    onSizeChanged?.invoke(
                        with(density) { coordinates.size.width.toDp() },
                        with(density) { coordinates.size.height.toDp() }
                    )
                }
                .scale(desiredScale)
        ) {

            // There is one reference per row, and the rows are stacked through constraints on
            // these references rather than by a Column.
            val (reference1, reference2, reference3, reference4) = createRefs()

            // The first row is pinned to the parent's top, and linking both start and end to the
            // parent centers it horizontally. Its 16dp horizontal padding sits outside the keys
            // and is included in the width reported to onSizeChanged.
            Row(
                modifier = Modifier
                    .constrainAs(reference1) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // Each key passes its digit to onTap, and a null onTap makes the tap do nothing.
                // Key 1 alone adds 1dp to each side of its horizontal inner padding, so it gets
                // 2dp more inner padding in total than the other keys at any measured height.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(1) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding + 1.dp,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "1")
                }

                // Keys 2 to 9 and 0 use the shared paddings unchanged, so they resize together
                // whenever the effect rewrites those values.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(2) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "2")
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(3) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "3")
                }
            }

            // Each following row hangs from the previous row's bottom. The 8dp top padding forms
            // the gap between rows, and the start and end links keep the row centered.
            Row(
                modifier = Modifier
                    .constrainAs(reference2) {
                        // This linkage sets the order of the rows; if it pointed at the parent
                        // instead, this row would overlap the first row.
                        top.linkTo(reference1.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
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
                    onClick = { onTap?.invoke(4) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "4")
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(5) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "5")
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(6) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "6")
                }
            }

            // The third row repeats the second row's constraints one level lower, hanging from
            // reference2.
            Row(
                modifier = Modifier
                    .constrainAs(reference3) {
                        top.linkTo(reference2.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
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
                    onClick = { onTap?.invoke(7) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "7")
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(8) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "8")
                }

                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(9) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "9")
                }
            }

            // The zero row uses Arrangement.Start, but it holds a single key and wraps its width,
            // so the row is only as wide as that key. Its start and end links therefore still
            // center the 0 under the middle column.
            Row(
                modifier = Modifier
                    .constrainAs(reference4) {
                        // Linking to reference3's bottom keeps the zero row below the 7-8-9 row,
                        // whatever their heights.
                        top.linkTo(reference3.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Zero reports 0 to onTap. This row is the lowest child, so its bottom edge
                // decides the ConstraintLayout height that maxHeight picks up.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 4.dp),
                    onClick = { onTap?.invoke(0) },
                    cornerRadius = 50.dp,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 0.dp,
                    innerShadowY = 0.dp,
                    bgDefBrush = btnBrush,
                    innerPadding = PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                    buttonContentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "0")
                }

            }
        }
    }
}

/**
 * The preview renders the pad with all defaults: scale 1 and no size or tap callbacks, so taps
 * have no effect here.
 */
@DevicePreviews
@Composable
fun SeventhDialPadsPreview() {
    // Wrapping the pad in RemoteControllerTheme gives the preview the app's theme around the keys.
    RemoteControllerTheme {
        SeventhDialPads()
    }
}
