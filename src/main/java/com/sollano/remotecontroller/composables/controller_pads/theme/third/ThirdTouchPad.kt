/*
 * Draws a rounded, gradient-filled touch pad and turns its gestures into remote-control callbacks.
 * Drags report each movement delta through onTouch, the end of a drag calls onStopTouch, and a tap
 * calls onTap. Every gesture first checks Application.isPurchased(); when that returns false, the
 * gesture goes to a shared premium trigger that calls onPremiumRequired at most once per
 * composition instance. The centred hint text is only a label and handles no input.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices.PIXEL_2_XL
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun ThirdTouchPad(
    onPremiumRequired: (() -> Unit)? = null,
    onTap: (() -> Unit)? = null,
    onTouch: ((x: Double, y: Double) -> Unit)? = null,
    onStopTouch: (() -> Unit)? = null,
) {
    // Remembered without keys, so the flag survives recomposition, and nothing shown here resets
    // it to false.
    var hasTriggeredPremium by remember { mutableStateOf(false) }

    // The premium prompt is requested only once
    val triggerPremium = remember(onPremiumRequired) {
        {
            // Drag callbacks fire many times in one gesture, so without this guard one swipe would
            // call onPremiumRequired once per movement event.
            if (!hasTriggeredPremium) {
                hasTriggeredPremium = true
                onPremiumRequired?.invoke()
            }
        }
    }

    // Shadow comes before clip so it is drawn outside the rounded corners. The pointer handlers
    // come after the padding, so they cover the area inside the 8 dp vertical inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(RoundedCornerShape(20.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(thirdThemeBtnTopGradient, thirdThemeBtnBottomGradient)
                )
            )
            .innerShadow(
                shape = RoundedCornerShape(20.dp),
                color = whiteSecondInnerShadow,
                blur = 8.dp,
                offsetX = 2.dp,
                offsetY = 2.dp,
                spread = (-.5).dp,
            )
            .padding(vertical = 8.dp)
            .pointerInput(Unit) {
                // Because the pointerInput key is Unit, this block is not restarted on
                // recomposition. It keeps the triggerPremium, onTouch and onStopTouch values
                // captured in the first composition.
                detectDragGestures(
                    onDragEnd = {
                        if (Application.isPurchased()) {
                            onStopTouch?.invoke()
                        } else {
                            triggerPremium()
                        }
                    },
                    onDrag = { _, dragAmount ->
                        if (Application.isPurchased()) {
                            // The delta is forwarded unless both axes equal exactly -1. For
                            // example, (-1, 0) and (0, 0) are still sent, while (-1, -1) is
                            // dropped.
                            if (dragAmount.x != -1f || dragAmount.y != -1f) {
                                // dragAmount is the change since the previous drag event, not an
                                // absolute position. The Float values are widened to Double for
                                // the callback.
                                onTouch?.invoke(dragAmount.x.toDouble(), dragAmount.y.toDouble())
                            }
                        } else {
                            triggerPremium()
                        }
                    }
                )
            }
            .clickable(
                onClick = remember(onTap, triggerPremium) {
                    {
                        // clickable fires only for a press that was not taken over as a drag, so a
                        // swipe does not also send OK.
                        if (Application.isPurchased()) {
                            onTap?.invoke()
                        } else {
                            triggerPremium()
                        }
                    }
                }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The single reference is destructured from createRefs so the text can be pinned to
            // all four parent edges.
            val (mainText) = createRefs()
            Text(
                text = "Swipe to navigate\nTap for “OK”",
                modifier = Modifier
                    .constrainAs(mainText) {
                        // Linking opposite edges of the parent, with the text sized to its
                        // content, centres it both vertically and horizontally.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize(),
                style = TextStyle.Default.copy(
                    lineHeight = 30.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                color = inputStroke,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,

                )
        }
    }
}

@Preview(showBackground = true, device = PIXEL_2_XL)
@Composable
fun ThirdTouchPadPreview() {
    RemoteControllerTheme {
        // No callbacks are passed, so every nullable invoke here is skipped, and gestures in the
        // preview do nothing beyond the purchase check.
        ThirdTouchPad()
    }
}
