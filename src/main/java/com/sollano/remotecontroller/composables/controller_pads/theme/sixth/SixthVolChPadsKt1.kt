/*
 * Draws a remote-control pad in a ConstraintLayout scope: a Vol rocker on the right, a Ch rocker
 * on the left, and a centred column of Keyboard, Ctrl and Return buttons. Each tap calls onTap
 * with a Constants segment string, except Keyboard, which calls onTapKeyboard. Invoking the class
 * as a composable updates the tracker and composition source, resets the scope, declares the
 * constrained children, and then, in a SideEffect, captures the resulting constraints. The first
 * capture fills both start and end; later captures go to the channel instead.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds the ConstraintLayout state objects that invoke writes to, plus the corner radius, brush
 * and tap callbacks shared by all five buttons.
 */
class SixthVolChPadsKt1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onTap: (String) -> Unit,
    private val cornerRadius: Dp,
    private val btnBrush: Brush,
    private val onTapKeyboard: () -> Unit,
) {

    /**
     * Call order matters: the tracker and source writes and the scope reset come first, the
     * children are declared next, and the SideEffect snapshot must run last so it sees every
     * constraint added in this pass.
     */
    @Composable
    operator fun invoke() {
        // Assigned on every invocation so anything reading contentTracker can observe that this
        // content has run again.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints from the previous pass, so createRefs and constrainAs
        // below rebuild the set rather than adding to the old one.
        scope.reset()
        with(scope) {
            // The three refs are shared: each pad centres vertically on vetLayCenterButtons, and
            // the column centres vertically on volumeUpButton.
            val (volumeUpButton, volumeDownButton, vetLayCenterButtons) = createRefs()
            // Puts the Vol pad between the column's end edge and the parent's end edge; its top
            // half sends SEGMENT_VOL_UP and its bottom half sends SEGMENT_VOL_DWN.
            Modifier.constrainAs(volumeUpButton) {
                centerVerticallyTo(vetLayCenterButtons)
                start.linkTo(anchor = vetLayCenterButtons.end)
                end.linkTo(anchor = parent.end)
            }
                .wrapContentHeight()
                .padding(end = 12.dp)
                .PadVerticalButton(
                    segmentText = "Vol",
                    topIcon = R.drawable.volum_up_icon,
                    bottomIcon = R.drawable.volum_down_icon,
                    cornerRadius = cornerRadius,
                    btnBrush = btnBrush,
                    backgroundColor = Color.Transparent,
                    innerShadowColor = blackSecondInnerShadow,
                    innerShadowBlur = 3.dp,
                    innerShadowOffset = 2.dp,
                    iconPadding = 5.dp,
                    iconSize = 14.dp,
                    onTopClick = {
                        onTap(Constants.SEGMENT_VOL_UP)
                    },
                    onBottomClick = {
                        onTap(Constants.SEGMENT_VOL_DWN)
                    }
                )

            // The column is centred horizontally in the parent, so both side pads are positioned
            // relative to wherever it lands.
            Row(
                Modifier
                    .constrainAs(vetLayCenterButtons) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(volumeUpButton)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                    // The three buttons stack top to bottom with identical 22dp by 8dp content
                    // padding; only the first has no top container padding, giving 8dp gaps
                    // between the buttons.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Keyboard goes to its own callback instead of onTap, so it sends no
                        // segment string.
                        SixthCenterButton(
                            containerPadding = PaddingValues(0.dp),
                            contentPadding = PaddingValues(horizontal = 22.dp, vertical = 8.dp),
                            cornerRadius = cornerRadius,
                            onClick = { onTapKeyboard() },
                            content = {
                                SixthCenterSegmentBtnContent(
                                    buttonText = Constants.SEGMENT_TEXT_KEYBOARD,
                                    resId = R.drawable.ic_keyboard_icon
                                )
                            }
                        )

                        // Text-only button with no icon; sends SEGMENT_CTRL.
                        SixthCenterButton(
                            containerPadding = PaddingValues(top = 8.dp),
                            contentPadding = PaddingValues(horizontal = 22.dp, vertical = 8.dp),
                            cornerRadius = cornerRadius,
                            onClick = { onTap(Constants.SEGMENT_CTRL) },
                            content = {
                                SixthCenterSegmentBtnContent(
                                    buttonText = Constants.SEGMENT_TEXT_CTRL
                                )
                            }
                        )

                        // Return shows a 14dp back icon with 3dp trailing padding and sends
                        // SEGMENT_RETURN.
                        SixthCenterButton(
                            containerPadding = PaddingValues(top = 8.dp),
                            contentPadding = PaddingValues(
                                horizontal = 22.dp,
                                vertical = 8.dp
                            ),
                            cornerRadius = cornerRadius,
                            onClick = { onTap(Constants.SEGMENT_RETURN) },
                            content = {
                                SixthCenterSegmentBtnContent(
                                    buttonText = Constants.SEGMENT_TEXT_RETURN,
                                    resId = R.drawable.ic_back_button_white,
                                    iconSize = 14.dp,
                                    iconPaddingEnd = 3.dp
                                )
                            }
                        )
                    }
                }

            // The volumeDownButton ref holds the Ch pad, placed between the parent's start edge
            // and the column's start edge; its halves send SEGMENT_CHANNEL_UP and
            // SEGMENT_CHANNEL_DWN.
            Modifier.constrainAs(volumeDownButton) {
                centerVerticallyTo(vetLayCenterButtons)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = vetLayCenterButtons.start)
            }
                .wrapContentHeight()
                .padding(start = 12.dp)
                .PadVerticalButton(
                    segmentText = "Ch",
                    topIcon = R.drawable.chevron_gray_up,
                    bottomIcon = R.drawable.chevron_gray_down,
                    cornerRadius = cornerRadius,
                    btnBrush = btnBrush,
                    backgroundColor = Color.Transparent,
                    innerShadowBlur = 3.dp,
                    innerShadowOffset = 2.dp,
                    iconPadding = 5.dp,
                    iconSize = 14.dp,
                    onTopClick = {
                        onTap(Constants.SEGMENT_CHANNEL_UP)
                    },
                    onBottomClick = {
                        onTap(Constants.SEGMENT_CHANNEL_DWN)
                    }
                )
        }
        // This code must be in last of this funct
        SideEffect {
            // Built from clone() of the container rather than from the live container object,
            // which the next invocation resets and refills.
            val state = RawConstraintSet(scope.containerObject.clone())
            // On the first pass neither start nor end is set yet, so the snapshot seeds both;
            // after that, each pass only pushes the new set into the channel.
            if (start.value != null && end.value != null) {
                // trySend does not suspend, and its result is not checked here.
                channel.trySend(state)
            } else {
                // After this branch, start and end hold the same RawConstraintSet instance.
                start.value = state
                end.value = start.value
            }
        }
    }
}
