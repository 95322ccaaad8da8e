/*
 * Renders a full-size rounded touch surface that turns drags into relative-motion callbacks, drag
 * end into a stop callback and taps into a tap callback. Each gesture checks
 * Application.isPurchased when it happens. When that check fails, the gesture is dropped and the
 * shared checkPremium lambda fires onPremiumRequired at most once. A centred hint label is laid
 * out over the surface.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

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
import androidx.compose.ui.graphics.Color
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
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * All callbacks default to null and are invoked through safe calls, so any left out are simply
 * skipped.
 */
@Composable
fun SixthTouchPad(onPremiumRequired: (() -> Unit)? = null, onTap: (() -> Unit)? = null, onTouch: ((Double, Double) -> Unit)? = null, onStopTouch: (() -> Unit)? = null) {
    // The premium prompt is shown only once while this pad stays composed
    var once by remember { mutableStateOf(false) }
    // Keyed on onPremiumRequired, so a new callback gets a fresh lambda, while the once flag lives
    // in its own remembered state and keeps its value across that rebuild.
    val checkPremium = remember(onPremiumRequired) { {
        if (!once) {once = true
            onPremiumRequired?.invoke()
        }
    } }
    Column(modifier = Modifier.fillMaxSize().shadow(4.dp, RoundedCornerShape(7.dp), ambientColor = Color.Black, spotColor = Color.Black).clip(
        RoundedCornerShape(7.dp)).background(sixThemeBtnBg).padding(vertical = 8.dp).pointerInput(Unit) {
        // Movement past touch slop is handled by this drag detector, while a press without such
        // movement reaches the clickable handler below.
        detectDragGestures(onDragEnd = {
            if (Application.isPurchased()) {
                onStopTouch?.invoke()
            }
            else checkPremium()
        }) { _, dragAmount ->
            if (Application.isPurchased()) {
                // dragAmount is the change in pixels since the previous drag event, so a move of
                // (12f, -3f) calls onTouch(12.0, -3.0). The call is skipped only when both
                // components equal -1f.
                if (dragAmount.x != -1f || dragAmount.y != -1f) onTouch?.invoke(dragAmount.x.toDouble(), dragAmount.y.toDouble())
            }
            else checkPremium()
        }
    }.clickable {
        // Taps are gated the same way as drags, so an unpurchased tap only reaches checkPremium.
        if (Application.isPurchased()) onTap?.invoke()
        else checkPremium()
    }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The single reference is linked to all four parent edges, which centres the wrapped
            // text both ways.
            val (text) = createRefs()
            Text(
                "Swipe to navigate\nTap for “OK”", Modifier.constrainAs(text) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.wrapContentSize(),
                color = inputStroke,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    lineHeight = 30.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    )
                ),
            )
        }
    }
}

@Composable
@Preview
fun SixthTouchPadPreview() {
    // The preview passes no callbacks, so gestures on it reach no callback.
    RemoteControllerTheme {
        SixthTouchPad()
    }
}
