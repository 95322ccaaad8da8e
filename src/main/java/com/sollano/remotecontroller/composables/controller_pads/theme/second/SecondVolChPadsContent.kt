package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

// Constraint layout content of the volume / channel pad: Vol on the left, a column of buttons in the middle, Ch on the right.
internal class SecondVolChPadsContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val onTap: (Any) -> Unit,
    private val cornerRadius: Float,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every run of this content, always with Unit.
        contentTracker.value = Unit
        // Only Unknown is moved to Content; any other source already recorded is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears the constraints gathered on the previous pass, so createRefs and constrainAs
            // below start from an empty set on every composition instead of adding to stale ones.
            reset()

            // Both side buttons are constrained against rightColumnRef, so the middle column is
            // the anchor of the whole pad.
            val (volC, chC, rightColumnRef) = createRefs()

            val volRightMargin = 12.dp
            // Keyed on rightColumnRef, so the Vol constraints are rebuilt whenever createRefs
            // returns a different anchor ref.
            val volConstraint = remember(rightColumnRef) {
                volConstraints(rightColumnRef)
            }

            PadVerticalButton(
                modifier = Modifier
                    .constrainAs(volC, volConstraint)
                    .padding(end = volRightMargin),
                onUp = remember(onTap) { volUpAction(onTap) },
                onDown = remember(onTap) { volDownAction(onTap) },
                topText = "Vol",
                upIcon = R.drawable.volum_up_icon,
                downIcon = R.drawable.volum_down_icon,
                cornerRadius = cornerRadius,
                shadowRadius = 2.dp,
                shadowOffset = 4.dp,
                lightShadowAngle = 7.dp,
                shadowColor = blackSecondInnerShadow,
                lightShadowColor = whiteSecondInnerShadow
            )

            Column(
                modifier = Modifier
                    .constrainAs(
                        rightColumnRef,
                        remember { defaultConstraints }
                    )
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(modifier = Modifier) {
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = remember(onTap) { firstRowAction(onTap) },
                        cornerRadius = cornerRadius,
                        lightShadowColor = whiteSecondInnerShadow,
                        shadowRadius = 2.dp,
                        shadowOffset = 4.dp,
                        lightShadowAngle = 7.dp,
                        contentPadding = PaddingValues(24.dp, 8.dp),
                        content = secondVolPadLine1()
                    )
                }

                // The 8.dp top padding leaves a gap below the first row. The third button gets the
                // same gap from its own modifier.
                Row(modifier = Modifier.padding(top = 8.dp)) {
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = remember(onTap) { secondRowFirstAction(onTap) },
                        cornerRadius = cornerRadius,
                        lightShadowColor = whiteSecondInnerShadow,
                        shadowRadius = 2.dp,
                        shadowOffset = 4.dp,
                        lightShadowAngle = 7.dp,
                        contentPadding = PaddingValues(3.dp, 8.dp),
                        content = secondVolPadLineSep()
                    )
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = remember(onTap) { secondRowSecondAction(onTap) },
                        cornerRadius = cornerRadius,
                        lightShadowColor = whiteSecondInnerShadow,
                        shadowRadius = 2.dp,
                        shadowOffset = 4.dp,
                        lightShadowAngle = 7.dp,
                        contentPadding = PaddingValues(3.dp, 8.dp),
                        content = secondVolPadLineMute()
                    )
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = remember(onTap) { thirdRowAction(onTap) },
                    cornerRadius = cornerRadius,
                    lightShadowColor = whiteSecondInnerShadow,
                    shadowRadius = 2.dp,
                    shadowOffset = 4.dp,
                    lightShadowAngle = 7.dp,
                    contentPadding = PaddingValues(24.dp, 8.dp),
                    content = secondVolPadLine3()
                )
            }

            val chLeftMargin = 12.dp
            val chConstraint = remember(rightColumnRef) {
                chConstraints(rightColumnRef)
            }
            // Unlike Vol, no shadowColor is passed, so this button uses the parameter's default.
            PadVerticalButton(
                modifier = Modifier
                    .constrainAs(chC, chConstraint)
                    .padding(start = chLeftMargin),
                onUp = remember(onTap) { chUpAction(onTap) },
                onDown = remember(onTap) { chDownAction(onTap) },
                topText = "Ch",
                upIcon = R.drawable.chevron_gray_up,
                downIcon = R.drawable.chevron_gray_down,
                cornerRadius = cornerRadius,
                shadowRadius = 2.dp,
                shadowOffset = 4.dp,
                lightShadowAngle = 7.dp,
                lightShadowColor = whiteSecondInnerShadow,
            )

            // Pushes the collected constraints to the layout after each composition
            SideEffect(block = remember(this, channel) {
                // The block is remembered with this and channel as keys, so the same lambda is
                // reused until one of them changes. start and end go in as state holders, not as
                // values read now.
                syncSideEffect(
                    scope,
                    start,
                    end,
                    channel
                )
            })
        }
    }
}
