/*
 * Builds the constraint-layout content of a pad screen: a square cross pad with two buttons under
 * it, split by an invisible 1dp vertical line, each control wired to a click handler built from
 * the ConnectionViewModel. Each run writes the shared tracker state, then clears and refills the
 * shared ConstraintLayoutScope. It compares the scope's helpers hash from before and after that
 * work. When the hash differs, it schedules the onHelpersChanged callback to run after the
 * composition is applied.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.CrossShapeWithRoundedCorners
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Implements the composable function type, so an instance can be passed wherever a content lambda
 * is expected; all layout state lives in the injected scope and tracker, and the instance keeps
 * none of its own.
 */
class ConstraintContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit // For recomposition calculation

        // Snapshot taken before reset, so the check at the end can tell whether this run built
        // helpers that differ from the previous run.
        val helpersHashCode: Int = scope.helpersHashCode
        // Clears what the previous run recorded in the scope; without it, constraints from earlier
        // recompositions would stay in place alongside the new ones.
        scope.reset()
        // Four refs destructured in a fixed order; all four are used by the constraint blocks
        // below, so none can be dropped on its own.
        val (refPad, button1Ref, button2Ref, parentRef) = scope.createRefs()

        with(scope) {
            // Both buttons hang below the cross pad, the first left of the 1dp line and the second
            // right of it.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(ref = button1Ref) { top.linkTo(refPad.bottom); start.linkTo(parent.start); end.linkTo(parentRef.start) }
                    .padding(top = 8.dp)
                    .wrapContentWidth(),
                onClick = padClick1(connectionViewModel = connectionViewModel),
                buttonSize = 100.dp,
                innerShadow = whiteSecondInnerShadow,
                elevation = 2.dp,
                offsetX = 2.dp,
                offsetY = 3.dp,
                borderGradient = Brush.verticalGradient(
                    colors = listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient
                    )
                ),
                contentPaddingValues = PaddingValues(
                    horizontal = 22.dp,
                    vertical = 12.dp
                ),
                label = padButtonLabel1
            )

            // Mirror of the first button, with the same size, shadow, gradient and padding; only
            // the ref, side, handler and label differ.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(ref = button2Ref) { top.linkTo(refPad.bottom); start.linkTo(parentRef.end); end.linkTo(parent.end) }
                    .padding(top = 8.dp)
                    .wrapContentWidth(),
                onClick = padClick2(connectionViewModel = connectionViewModel),
                buttonSize = 100.dp,
                innerShadow = whiteSecondInnerShadow,
                elevation = 2.dp,
                offsetX = 2.dp,
                offsetY = 3.dp,
                borderGradient = Brush.verticalGradient(
                    colors = listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient
                    )
                ),
                contentPaddingValues = PaddingValues(
                    horizontal = 22.dp,
                    vertical = 12.dp
                ),
                label = padButtonLabel2
            )
            // Invisible 1dp vertical line that the buttons are constrained against
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = parentRef,
                        constrainBlock = padModifier5
                    )
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(Color.Transparent),
            )
            // The pad shrinks to its content, is capped at 240dp each way and kept square: given
            // 300dp by 200dp, aspectRatio settles on 200dp by 200dp.
            CrossShapeWithRoundedCorners(
                Modifier
                    .constrainAs(ref = refPad, constrainBlock = padModifier)
                    .wrapContentSize()
                    .widthIn(max = 240.dp)
                    .heightIn(max = 240.dp)
                    .aspectRatio(1f),
                onButtonClick = padClick3(connectionViewModel = connectionViewModel)
            )
        }

        // Only a changed hash triggers the callback, and SideEffect defers it until the
        // composition has been applied, so it never runs mid-composition.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
