/*
 * Draws a numeric keypad of ten digit buttons in four centred rows (1 to 3, 4 to 6, 7 to 9, then
 * 0) and reports each press to an optional callback as that digit's integer. Button padding is
 * sized from the keypad's own measured height. The outer column's layout callback stores that
 * height in state, a launched effect keyed on the height recomputes both paddings, and every key
 * then recomposes with the new values. A second layout callback on the first row estimates the
 * whole keypad's size and passes it to the caller. A preview function shows the keypad with
 * default arguments inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * padScale changes only how large the keypad is drawn. onSizeChanged receives an estimate of the
 * keypad's size, and onTap receives the digit of the pressed key. Either callback may be null: the
 * safe calls below then drop the event, so a null onTap makes every key do nothing when pressed.
 */
@Composable
fun ThirdDialPads(
    modifier: Modifier = Modifier,
    padScale: Float = 1f,
    onSizeChanged: ((DpSize) -> Unit)? = null,
    onTap: ((padIndex: Int) -> Unit)? = null
) {
    // The density is read during composition so the layout callbacks can turn pixel sizes into dp.
    // For example, 840 px at density 2.625 becomes 320 dp.
    val density = LocalDensity.current
    // Holds the column's measured height minus 16 dp. It starts at 180 dp, the same height the
    // ratios below are built from, so the first frame's paddings match what the effect would
    // compute for that height.
    var maxHeight by remember { mutableStateOf(180.dp) }
    // This padding is used until the first measurement arrives, and 25 dp is exactly 180 / 7.2.
    // Every key reads this state, so all ten resize together.
    var horizontalBtnPadding by remember { mutableStateOf(25.dp) }
    // This padding is used until the first measurement arrives, and 10 dp is exactly 180 / 18,
    // matching the start height.
    var verticalBtnPadding by remember { mutableStateOf(10.dp) }
    // Dividing a Dp by a Dp gives a plain Float. Here 180 / 25 = 7.2, so the horizontal padding
    // stays at 1/7.2 of the available height.
    val horizontalPercent = 180.dp / 25.dp
    // 180 / 10 = 18, so the vertical padding stays at 1/18 of the available height.
    val verticalPercent = 180.dp / 10.dp

    // The effect runs after composition and restarts only when maxHeight changes. Writing an equal
    // Dp back into the state does not restart it, because mutableStateOf compares values
    // structurally.
    LaunchedEffect(maxHeight) {
        // A measured height of 16 dp or less makes maxHeight zero or negative. In that case the
        // previous paddings are kept, so they never become zero or negative.
        if (maxHeight > 0.dp) {
            // For example, a 300 dp column gives maxHeight 284 dp, and 284 / 7.2 ≈ 39.4 dp, which
            // is capped to 27 dp. A 196 dp column gives maxHeight 180 dp, which yields exactly 25
            // dp.
            horizontalBtnPadding = minOf((maxHeight / horizontalPercent), 27.dp)
            // This follows the same scheme: 284 / 18 ≈ 15.8 dp is capped to 12 dp, and 180 / 18 =
            // 10 dp. With both caps, the key paddings stop growing on tall layouts.
            verticalBtnPadding = minOf((maxHeight / verticalPercent), 12.dp)
        }
    }

    // The column fills the space it is given, asks for at least 180 dp of height, and centres its
    // rows in both directions. scale is a drawing transform, so the sizes measured here and in the
    // first row are unscaled layout sizes whatever padScale is.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .heightIn(min = 180.dp)
                .onGloballyPositioned {
                    // This runs after layout passes. It converts the pixel height to dp and
                    // subtracts 16 dp, and the state write triggers the effect and a recomposition
                    // with new paddings. When the parent's height is bounded, fillMaxHeight makes
                    // the column's height come from that bound rather than from its content, so
                    // the padding change does not alter this value again.
                    maxHeight =
                        with(density) { it.size.height.toDp() } - 16.dp
                }
                .scale(padScale),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1st row 123
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onGloballyPositioned {
                    // The callback sits after the 16 dp side padding, so the width is the row's
                    // inner width. The height is this row's height multiplied by four, one per
                    // row. For example, a 56 dp row reports 224 dp; the 8 dp gaps above the later
                    // rows are not added.
                    val size = DpSize(
                        width = with(density) { it.size.width.toDp() },
                        height = with(density) { it.size.height.toDp() } * 4f // Make adjustment according to number of rows
                    )
                    // This can fire on any layout pass of the row, so the receiver may get the
                    // same size more than once.
                    onSizeChanged?.invoke(size)
                }
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // This is key 1. Every key in the keypad repeats this setup and differs only in its
            // label and the integer passed to onTap. contentPadding reads the two padding state
            // values, and additionalPadding is fixed at zero.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(1)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // The label is the button's only content. It is drawn in the theme's tertiaryFixed
                // colour at 18 sp bold, centred.
                Text(
                    modifier = Modifier,
                    text = "1",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // Key 2 passes 2 to onTap and otherwise matches key 1.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(2)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // The label text and the integer sent to onTap are written separately for each
                // key, so changing one does not change the other.
                Text(
                    modifier = Modifier,
                    text = "2",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // Key 3 closes the first row. That row's measured height is the basis of the size
            // estimate sent to onSizeChanged.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(3)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 3. It uses the same style as every other key, so a style change
                // must be repeated in all ten labels.
                Text(
                    modifier = Modifier,
                    text = "3",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // 2nd row 456
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Key 4 opens the second row. Rows two to four each add an 8 dp top gap before their
            // 16 dp side padding, unlike the first row.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(4)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 4. Its colour comes from MaterialTheme.colorScheme, read during
                // composition, so it follows whichever theme encloses the keypad.
                Text(
                    modifier = Modifier,
                    text = "4",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }


            // Key 5 sits in the middle of the second row and passes 5 to onTap.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(5)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 5, styled like the others.
                Text(
                    modifier = Modifier,
                    text = "5",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // Key 6 closes the second row. Its padding also comes from the shared state, so it
            // resizes along with the rest.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(6)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 6.
                Text(
                    modifier = Modifier,
                    text = "6",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // 3rd row 789
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // key 7
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(7)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 7, the first key of the third row.
                Text(
                    modifier = Modifier,
                    text = "7",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // key 8
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(8)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 8, which passes 8 to onTap.
                Text(
                    modifier = Modifier,
                    text = "8",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // key 9
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(9)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // Label for key 9, which closes the third row.
                Text(
                    modifier = Modifier,
                    text = "9",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // 4th row 0
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // key 0
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = {
                    onTap?.invoke(0)
                },
                elevation = 16.dp,
                innerShadowColor = whiteSecondInnerShadow,
                insideOffsetx = 2.dp,
                insideOffsety = 2.dp,
                insideBlurRadius = 8.dp,
                brush =
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient,
                            )
                    ),
                contentPadding =
                    PaddingValues(
                        horizontal = horizontalBtnPadding,
                        vertical = verticalBtnPadding
                    ),
                additionalPadding = PaddingValues(0.dp)
            ) {
                // The zero key is alone in the fourth row and is centred by the row's arrangement.
                // It passes 0 to onTap, not 10, so the value reported always equals the printed
                // digit.
                Text(
                    modifier = Modifier,
                    text = "0",
                    color = MaterialTheme.colorScheme.tertiaryFixed,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * The preview calls the keypad with every default: padScale 1 and no callbacks, so taps and size
 * reports go nowhere.
 */
@DevicePreviews
@Composable
fun ThirdDialPadsPreview() {
    // The labels read their colour from MaterialTheme.colorScheme, so the preview wraps the keypad
    // in the app's theme composable.
    RemoteControllerTheme {
        // With no modifier given, the column fills the preview area. Its measured height then sets
        // maxHeight, and the key paddings are recomputed from it as in the running app.
        ThirdDialPads()
    }
}
