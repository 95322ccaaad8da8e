/*
 * Draws a numeric dial pad as four centered rows of PadSimpleButton (1–3, 4–6, 7–9, then a lone
 * 0), and each button hands its digit to one shared onTap callback. Every button gets the same
 * corner radius, shadow colour, elevation and content padding, so the rows only differ in their
 * top spacing and digits. Only the first row measures itself: it turns its placed size from pixels
 * to dp and reports an estimated size for the whole pad through onSizeChanged. The preview renders
 * the pad inside the app theme with every parameter left at its default.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * Both callbacks are optional: with onTap null a press does nothing, and with onSizeChanged null
 * no size is reported. padScale only affects drawing (see the Column modifier), so the sizes that
 * are reported are always the unscaled layout sizes.
 */
@Composable
fun SecondDialPads(
    modifier: Modifier = Modifier,
    padScale: Float = 1f,
    onSizeChanged: ((DpSize) -> Unit)? = null,
    onTap: ((Int) -> Unit)? = null,
) {
    // The density is read here, during composition, because the positioning lambda below runs
    // later, outside composition, and cannot read a CompositionLocal itself.
    val density = LocalDensity.current
    // One PaddingValues instance is shared by all ten buttons, giving each one 27.dp of padding on
    // the left and right and 9.dp above and below its digit. Changing it resizes every key at
    // once.
    val paddingValues = PaddingValues(horizontal = 27.dp, vertical = 9.dp)
    // The Column fills the space its parent offers, with at least 165.dp of height where the
    // parent's constraints allow it. The scale modifier is applied last and works at the drawing
    // layer, so a padScale of 0.8 shrinks how the pad looks around its centre but leaves its
    // layout footprint, and the measured sizes, unchanged.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 165.dp)
            .scale(padScale),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // First row: 1, 2, 3
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { coordinates ->
                    val widthPx = coordinates.size.width
                    // coordinates.size is the row's placed size in whole pixels, measured inside
                    // the 16.dp horizontal padding and before the Column's scale.
                    val heightPx = coordinates.size.height
                    // For example, a first row measuring 600 by 60 px on a density-3 screen
                    // becomes 200 by 20 dp. With the multiplier on the next line it is reported as
                    // 200 by 80 dp.
                    val widthDp = with(density) { widthPx.toDp() }
                    // The whole pad is four rows high
                    val heightDp = with(density) { heightPx.toDp() } * 4f
                    // onGloballyPositioned runs after every placement that moves or resizes the
                    // row, so the callback can fire many times, including with identical values.
                    // Receivers should treat each call as the latest size rather than a one-time
                    // event.
                    onSizeChanged?.invoke(DpSize(widthDp, heightDp))
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Each key follows the same pattern: wrapContentWidth lets the button size itself to
            // its label plus the shared content padding, and the 4.dp horizontal padding spaces
            // the keys within the centred row. The lambda passes the literal digit shown in the
            // Text, so a key's label and its onTap value must be edited together.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(1) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("1") },
            )
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(2) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("2") },
            )
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(3) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("3") },
            )
        }
        // Second row: 4, 5, 6
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // From the second row on, the rows add 8.dp of top padding to separate them from the
            // row above. They have no positioning callback, so only the first row's height feeds
            // the reported size.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(4) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("4") },
            )
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(5) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("5") },
            )
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(6) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("6") },
            )
        }
        // Third row: 7, 8, 9
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(7) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("7") },
            )
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(8) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("8") },
            )
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(9) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("9") },
            )
        }
        // Fourth row: 0
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The last row holds a single key. Because its Row uses Arrangement.Center, the 0 sits
            // under the middle column rather than at the left.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = { onTap?.invoke(0) },
                cornerRadius = 16.dp,
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                buttonContentPadding = paddingValues,
                innerPadding = PaddingValues(0.dp),
                content = { Text("0") },
            )
        }
    }
}

@DevicePreviews
@Composable
fun SecondDialPadsPreview() {
    // The theme wrapper provides the colours and typography that the buttons and the Text labels
    // read, so the preview matches the in-app look.
    RemoteControllerTheme {
        SecondDialPads()
    }

}
