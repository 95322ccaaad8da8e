/*
 * Draws a telephone-style numeric keypad of four centred rows (1-3, 4-6, 7-9, then 0) and reports
 * the pressed digit through the optional onTap callback. After layout, the first row's height is
 * multiplied by four and stored in dialPadHeight. A LaunchedEffect keyed on that value derives
 * dialPadScale, which enlarges the whole column when circlePadMinSize leaves spare room. Each
 * button gets a remembered click lambda that passes its digit to onTap, or does nothing when onTap
 * is null. A preview renders the keypad with no callback.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews

/**
 * The keypad height is estimated from the first row alone, so the estimate assumes all four rows
 * are equally tall. circlePadMinSize is the space the keypad is fitted into, and 50 dp of it is
 * held back before the comparison.
 */
@Composable
fun DialPads(width: Dp, circlePadMinSize: Dp = 200.dp ,onTap: ((Int) -> Unit)? = null) {
    val density = LocalDensity.current
    // This is a starting guess until the first row is measured. With the default circlePadMinSize
    // it gives (200 - 50) / 160 = 0.9375, which is raised to the floor of 1, so nothing is
    // enlarged before measurement.
    val dialPadHeight = remember { mutableStateOf(160.dp) }
    // The Column reads this float state in its modifier, so each value the effect writes
    // recomposes the keypad at the new scale.
    val dialPadScale = remember { mutableFloatStateOf(1f) }
    // Every button shares the same content padding, so all keys have the same inner spacing around
    // their label.
    val buttonPadding = PaddingValues(horizontal = 25.dp, vertical = 9.dp)

    // Scale the pad up (at most 1.3x) when the circle pad leaves more room than the pad needs
    LaunchedEffect(dialPadHeight.value) {
        // Dp divided by Dp gives a plain Float. Example: a 30 dp first row gives 120 dp, and 150 /
        // 120 = 1.25 is used as is. A 25 dp row gives 100 dp, and 1.5 is capped to 1.3. A smaller
        // circle pad never shrinks the keypad below 1.
        dialPadScale.floatValue =
            ((circlePadMinSize - 50.dp) / dialPadHeight.value).coerceIn(1f, 1.3f)
    }

    // scale only changes how the column is drawn, not its layout size. So the row measurement
    // below does not see the scale it produces, and the effect does not feed back on itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            // Ensure the Column has a minimum height
            .heightIn(min = 220.dp)
            .scale(dialPadScale.floatValue),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is the only row that reports its height. It has 8 dp of top padding while the later
        // rows have 16 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { layoutCoordinates ->
                    dialPadHeight.value = with(density) { layoutCoordinates.size.height.toDp() } * 4
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // remember keyed on onTap keeps the same lambda across recompositions until the caller
            // passes a different onTap. When onTap is null, the empty lambda ensures onClick still
            // receives a function.
            val onDialPressOne = remember(onTap) {
                onTap?.let { { onTap(1) } } ?: {}
            }
            // The end, horizontal and start inner paddings give no padding on the outer edges of
            // the row and 8 + 8 = 16 dp between neighbouring keys.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressOne,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(end = 8.dp)
            ) {
                Text(text = "1")
            }
            val onDialPressTwo = remember(onTap) {
                onTap?.let { { onTap(2) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressTwo,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(horizontal = 8.dp)
            ) {
                Text(text = "2")
            }
            val onDialPressThree = remember(onTap) {
                onTap?.let { { onTap(3) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressThree,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(start = 8.dp)
            ) {
                Text(text = "3")
            }
        }



        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each Row lambda has its own scope, so the first row's local names are reused here.
            // This key sends 4.
            val onDialPressOne = remember(onTap) {
                onTap?.let { { onTap(4) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressOne,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(end = 8.dp)
            ) {
                Text(text = "4")
            }
            val onDialPressTwo = remember(onTap) {
                onTap?.let { { onTap(5) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressTwo,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(horizontal = 8.dp)
            ) {
                Text(text = "5")
            }
            val onDialPressThree = remember(onTap) {
                onTap?.let { { onTap(6) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressThree,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(start = 8.dp)
            ) {
                Text(text = "6")
            }
        }



        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This row follows the same pattern, with keys sending 7, 8 and 9.
            val onDialPressOne = remember(onTap) {
                onTap?.let { { onTap(7) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressOne,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(end = 8.dp)
            ) {
                Text(text = "7")
            }
            val onDialPressTwo = remember(onTap) {
                onTap?.let { { onTap(8) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressTwo,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(horizontal = 8.dp)
            ) {
                Text(text = "8")
            }
            val onDialPressThree = remember(onTap) {
                onTap?.let { { onTap(9) } } ?: {}
            }
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressThree,
                buttonContentPadding = buttonPadding,
                innerPadding = PaddingValues(start = 8.dp)
            ) {
                Text(text = "9")
            }
        }




        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The last row holds only the 0 key.
            val onDialPressOne = remember(onTap) {
                onTap?.let { { onTap(0) } } ?: {}
            }
            // A lone key has no neighbours, so it gets no innerPadding and stays centred by the
            // row arrangement.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = onDialPressOne,
                buttonContentPadding = buttonPadding,
            ) {
                Text(text = "0")
            }

        }
    }
}

@DevicePreviews
@Composable
fun DialPadsPreview() {
    // No onTap is passed, so every key gets the empty lambda and presses do nothing in the
    // preview.
    RemoteControllerTheme {
        DialPads(width = 300.dp)
    }


}
