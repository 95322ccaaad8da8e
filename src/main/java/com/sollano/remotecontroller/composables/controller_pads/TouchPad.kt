/*
 * Renders a remote-control touch surface that sends finger movement, drag end and taps to the
 * caller's callbacks only when Application.isPurchased() returns true. Otherwise, any of these
 * gestures calls onPremiumRequired, at most once while this pad stays in composition; the
 * remembered isExpired flag tracks this. Both the drag detector and the click handler go through
 * the same gate and the same one-shot notifier. The pad draws as a rounded, inner-shadowed box
 * with a centred two-line hint, and it can show four chevrons around that hint.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.blackTransparent
import com.sollano.remotecontroller.ui.theme.darkInput
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun TouchPad(
    borderColor: Color = bgDark,
    isIndicationNeeded: Boolean = false,
    onPremiumRequired: (() -> Unit)? = null,
    onTap: (() -> Unit)? = null,
    onTouch: ((Double, Double) -> Unit)? = null,
    onStopTouch: (() -> Unit)? = null
) {
    // Remembered so it survives recomposition; once true, nothing in the shown code sets it back,
    // so later unpurchased gestures do nothing.
    var isExpired by remember {
        mutableStateOf(false)
    }

    // Notifies about the premium requirement only once
    val setIfPremiumRequired = {
        if (!isExpired) {
            // The flag is set before the callback runs, so a burst of drag events from one swipe
            // produces a single onPremiumRequired call rather than one per event.
            isExpired = true
            onPremiumRequired?.invoke()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = darkInput)
            .innerShadow(
                shape = RoundedCornerShape(8.dp),
                blur = 16.dp,
                offsetY = (-0.5).dp,
                color = blackTransparent
            )
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp)
            .pointerInput(key1 = Unit) {
                // A drag only begins after the pointer moves past touch slop, so a touch that
                // barely moves is left to the clickable handler as a tap.
                detectDragGestures(
                    onDragEnd = {
                        if (Application.isPurchased()) {
                            // Signals the end of a continuous movement, after the series of
                            // onTouch deltas sent from onDrag.
                            onStopTouch?.invoke()
                        } else {
                            setIfPremiumRequired()
                        }
                    }, onDrag = { _, offset ->
                        if (Application.isPurchased()) {
                            if (offset.x == -1f && offset.y == -1f) {
                                // ignore the (-1, -1) offset
                            } else {
                                // The value is the drag delta in pixels since the previous drag
                                // event, not an absolute position. For example, a finger moving 12
                                // px right and 5 px up between events sends (12.0, -5.0), so the
                                // receiver must add up the deltas itself.
                                onTouch?.invoke(offset.x.toDouble(), offset.y.toDouble())
                            }
                        } else {
                            setIfPremiumRequired()
                        }
                    })
            }
            .clickable {
                // Taps follow the same purchase gate as drags, so an unpurchased tap can be the
                // gesture that fires the one-time premium notice.
                if (Application.isPurchased()) {
                    onTap?.invoke()
                } else {
                    setIfPremiumRequired()
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The title reference is the anchor: each chevron is linked to one of the text's
            // edges, so the arrows move with the hint text.
            val (title, topIcon, leftIcon, rightIcon, bottomIcon) = createRefs()
            // Without indication, only the centred hint text is laid out, and the four icon
            // references go unused.
            if (isIndicationNeeded) {
                Icon(
                    modifier = Modifier
                        .constrainAs(topIcon) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(title.top)
                        }
                        .padding(bottom = 12.dp),
                    painter = painterResource(R.drawable.chevron_gray_up),
                    tint = inputStroke,
                    contentDescription = ""
                )
                // Every chevron reuses the same upward drawable; rotations of 270, 90 and 180
                // degrees turn it left, right and down. The 12 dp padding on the side facing the
                // text keeps each arrow off the hint.
                Icon(
                    modifier = Modifier
                        .constrainAs(leftIcon) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(title.start)
                        }
                        .padding(end = 12.dp)
                        .rotate(270f),
                    painter = painterResource(R.drawable.chevron_gray_up),
                    tint = inputStroke,
                    contentDescription = ""
                )
                Icon(
                    modifier = Modifier
                        .constrainAs(rightIcon) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(title.end)
                        }
                        .padding(
                            start = 12.dp
                        )
                        .rotate(90f),
                    painter = painterResource(R.drawable.chevron_gray_up),
                    tint = inputStroke,
                    contentDescription = ""
                )
                Icon(
                    modifier = Modifier
                        .constrainAs(bottomIcon) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(title.bottom)
                        }
                        .padding(
                            top = 12.dp
                        )
                        .rotate(180f),
                    painter = painterResource(R.drawable.chevron_gray_up),
                    tint = inputStroke,
                    contentDescription = ""
                )
            }
            // Linking all four edges to the parent centres the hint in the pad. trimMargin strips
            // the indentation up to the bar and drops the blank trailing line, which leaves
            // exactly two lines of text.
            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize(),
                color = inputStroke,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    lineHeight = 30.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                text = """Swipe to navigate
                            |Tap for “OK”
                """.trimMargin()
            )
        }
    }
}

/**
 * Previews the pad with its default arguments: a bgDark border, no chevrons and no callbacks, so
 * gestures in the preview have no effect beyond the purchase check.
 */
@Preview
@Composable
fun TouchPadPreview() {
    RemoteControllerTheme {
        TouchPad()
    }
}
