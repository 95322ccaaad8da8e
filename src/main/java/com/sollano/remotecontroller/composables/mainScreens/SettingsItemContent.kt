/*
 * Draws one settings row inside a ConstraintLayout scope. A Row holds an optional leading image
 * and the title, and is pinned to the parent's start. A trailing arrow icon is pinned to the
 * parent's end. Each composition first writes contentTracker and updates the composition source,
 * then resets the scope and creates fresh refs before constraining the two children. After the
 * composition succeeds, a remembered ConstraintSetCapture records the resulting constraints into
 * start and end, or into the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.ui.theme.textIcon
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

import kotlinx.coroutines.channels.Channel

class SettingsItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSourceState: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val iconStart: Int? = null,
    private val title: String
) {
    /**
     * The composable invoke operator lets an instance be called like a composable function inside
     * the layout's content.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only a source that is still Unknown is moved to Content. Any other value is left as it
        // is.
        if (compositionSourceState.value == CompositionSource.Unknown) {
            compositionSourceState.value = CompositionSource.Content
        }
        // Resetting before createRefs starts the scope's references over for this pass, so txt and
        // icon are created afresh each composition.
        scope.reset()
        val (txt, icon) = scope.createRefs()
        Row(
            modifier = with(scope) {
                Modifier
                    .padding(vertical = 10.dp, horizontal = 8.dp)
                    .constrainAs(txt, SettingsItemStartConstraint)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )  {
            // The image is drawn only when a drawable id is supplied. With null, the title sits
            // directly at the row's start.
            iconStart?.run {
                Image(
                    modifier = Modifier
                        .padding(end = 8.dp),
                    painter = painterResource(this),
                    contentDescription = ""
                )
            }
            val family = Font(R.font.sf_pro).toFontFamily()
            // The title uses weight W500 when a leading icon is present and W400 otherwise.
            Text(
                modifier = Modifier,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = family,
                fontWeight = if(iconStart != null) FontWeight.W500 else FontWeight.W400,
                text = title
            )
        }
        Icon(
            modifier = with(scope) {
                Modifier
                    .constrainAs(icon, SettingsItemEndConstraint)
            },
            painter = painterResource(R.drawable.right_icon),
            contentDescription = "",
            tint = textIcon
        )
        // SideEffect runs after each successful composition, so the capture sees both children
        // already constrained. Remembering on scope and channel reuses one ConstraintSetCapture
        // until either of them changes.
        SideEffect(
            effect = remember(scope, channel) {
                ConstraintSetCapture(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
