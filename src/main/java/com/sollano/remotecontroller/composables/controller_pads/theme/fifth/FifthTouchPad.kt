/*
 * Draws a touchpad that reports drag movement, drag end and taps through optional callbacks, but
 * only while Application.isPurchased() returns true. When it returns false, each of these gestures
 * calls triggerPremium instead, which shares the remembered isCanceled flag. The surface is a
 * rounded card with a diagonal gradient, an inner shadow and centered hint text.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun FifthTouchPad(
    onPremiumRequired: (() -> Unit)? = null,
    onTap: (() -> Unit)? = null,
    onTouch: ((x: Double, y: Double) -> Unit)? = null,
    onStopTouch: (() -> Unit)? = null
) {
    // The flag is kept across recompositions and is not keyed to onPremiumRequired, so it stays
    // true even when the premium callback changes.
    var isCanceled by remember { mutableStateOf(false) }

    // Asks for premium only once while this pad stays composed
    val triggerPremium = remember(onPremiumRequired) {
        {
            if (!isCanceled) {
                // The flag is set before the callback runs, so a nested call to triggerPremium
                // from inside onPremiumRequired does nothing. For example, an unpurchased drag
                // fires onDrag many times and then onDragEnd, but only the first of these calls
                // onPremiumRequired.
                isCanceled = true
                onPremiumRequired?.invoke()
            }
        }
    }

    // Modifier order matters here. The shadow is applied before clip, so it is drawn outside the
    // rounded corners, while background and innerShadow are cut to them. Because padding comes
    // before pointerInput and clickable, touches in the 8dp top and bottom bands are not handled.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(RoundedCornerShape(20.dp))
            .background(
                brush = Brush.linearGradient(
                    listOf(fifthLeftGradient, fifthRightGradient),
                    start = Offset.Zero,
                    end = Offset(1900f, 590f),
                    tileMode = TileMode.Clamp
                )
            )
            .innerShadow(
                shape = RoundedCornerShape(20.dp),
                color = whiteSecondInnerShadow,
                blur = 5.dp,
                spread = 2.dp,
                offsetX = 3.dp,
                offsetY = (-0.5).dp

            )
            .padding(vertical = 8.dp)
            .pointerInput(Unit) {
                // A press must move past the touch slop before it becomes a drag. A press that
                // stays still reaches clickable as a tap.
                detectDragGestures(
                    onDrag = { _, position ->
                        if (Application.isPurchased()) {
                            // The second onDrag argument is the movement since the previous drag
                            // event, not an absolute point. A step of exactly (-1, -1) is dropped.
                            if (position.x == -1f && position.y == -1f) {
                                return@detectDragGestures
                            }
                            // The movement is passed on in pixels. For example, a step 12px right
                            // and 3px up gives onTouch(12.0, -3.0).
                            onTouch?.invoke(position.x.toDouble(), position.y.toDouble())
                        } else {
                            triggerPremium()
                        }
                    },
                    onDragEnd = {
                        if (Application.isPurchased()) {
                            // This is called once per completed drag, after the last onDrag.
                            onStopTouch?.invoke()
                        } else {
                            triggerPremium()
                        }
                    }
                )
            }
            .clickable(onClick = {
                if (Application.isPurchased()) {
                    // This only runs for presses that did not turn into a drag.
                    onTap?.invoke()
                } else {
                    triggerPremium()
                }
            }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The four links on the same parent center the hint text both ways.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (description) = createRefs()
            // PlatformTextStyle(false) turns off the extra font padding, so the 30sp line height
            // alone sets the gap between the two lines.
            Text(
                text = "Swipe to navigate\nTap for \u201cOK\u201d",
                modifier = Modifier
                    .constrainAs(description) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize(),
                color = inputStroke,
                fontSize = 16.sp,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(lineHeight = 30.sp, platformStyle = PlatformTextStyle(false))
            )
        }
    }
}

@Preview
@Composable
fun FifthTouchPadPreview() {
    RemoteControllerTheme {
        // With no callbacks passed, every gesture in the preview does nothing except through the
        // purchase check.
        FifthTouchPad()
    }
}
