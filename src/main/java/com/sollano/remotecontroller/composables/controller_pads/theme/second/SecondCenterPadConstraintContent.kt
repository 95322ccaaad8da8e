/*
 * Builds the content of a Compose ConstraintLayout for a direction pad and publishes the resulting
 * constraint set. Calling an instance marks the tracker state, resets the shared scope, and
 * declares constraints for four PadSimpleButton children placed at the top, left, right and bottom
 * edges. It also declares a nested ConstraintLayout that fills the parent and hosts CenterPad.
 * After each composition, a SideEffect snapshots the scope's container object. The first snapshot
 * seeds both start and end; every later one is offered to the channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import kotlinx.coroutines.channels.Channel

/**
 * Every state, ref, scope and channel is received from the caller and shared with it, so writes
 * made here are visible to whoever created this instance.
 */
class SecondCenterPadConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onTap: (RemoteControllerActions) -> Unit,
    private val onTapKeyboard: () -> Unit,
    private val secondPadShape: ShapeByPathData,
    private val chevronW: MutableState<Dp>,
    private val themeColors: MutableState<RemoteControllerColors>,
    private val chevronH: MutableState<Dp>,
    private val density: Density
) {
    /**
     * The operator form lets an instance be invoked like a composable lambda, as content().
     */
    @Composable
    operator fun invoke() {

        /*Registration of the composable function,
             sets tracking data and reset tracking data.*/
        contentTracker.value = kotlin.Unit
        // Only an Unknown source is changed to Content, so a source already set elsewhere is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs keeps the snapshot taken below limited to the
        // constraints declared in this pass.
        scope.reset()
        with(scope) {
            // Destructuring order fixes which ref is which: the first component is the center, the
            // second the bottom, and so on.
            val (centerPadRef, bottomPadRef, topRightPadRef, topLeftPadRef, topPadRef) = createRefs()
            // Linked to the parent's top, start and end, so it sits centered horizontally along
            // the top edge and reports PressUp.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(topPadRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize(),
                onTap = remember(onTap) {
                    { onTap(RemoteControllerActions.PressUp) }
                },
                chevronSize = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                corner = 2.dp,
                offset = 4.dp,
                blur = 7.dp,
                innerPadding = PaddingValues(0.dp),
                outerPadding = PaddingValues(0.dp),
                chevron = { chevronContent1(size = (chevronW)) }
            )
            // Linked to the top, bottom and start, so it is centered vertically on the left edge
            // and reports PressLeft.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(topLeftPadRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                    .wrapContentSize(),
                onTap = remember(onTap) {
                    { onTap(RemoteControllerActions.PressLeft) }
                },
                chevronSize = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                corner = 2.dp,
                offset = 4.dp,
                blur = 7.dp,
                innerPadding = PaddingValues(0.dp),
                outerPadding = PaddingValues(0.dp),
                chevron = { chevronContent2(size = (chevronW)) }
            )
            // The mirror of the left button: it uses end instead of start and reports PressRight.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(topRightPadRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize(),
                onTap = remember(onTap) {
                    { onTap(RemoteControllerActions.PressRight) }
                },
                chevronSize = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                corner = 2.dp,
                offset = 4.dp,
                blur = 7.dp,
                innerPadding = PaddingValues(0.dp),
                outerPadding = PaddingValues(0.dp),
                chevron = { chevronContent3(size = chevronW) }
            )
            // Centered along the bottom edge; unlike the others, it calls onTapKeyboard, and its
            // remember is keyed on that callback.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(bottomPadRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentSize(),
                onTap = remember(onTapKeyboard) {
                    { onTapKeyboard() }
                },
                chevronSize = 16.dp,
                shadowColor = whiteSecondInnerShadow,
                corner = 2.dp,
                offset = 4.dp,
                blur = 7.dp,
                innerPadding = PaddingValues(0.dp),
                outerPadding = PaddingValues(0.dp),
                chevron = { chevronContent4(size = chevronW) }
            )
            // Constrained to all four sides and filling the parent, with a 1dp border in the
            // theme's bgColor drawn along the outline of secondPadShape.
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(centerPadRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxSize()
                    .border(
                        width = 1.dp,
                        color = themeColors.value.bgColor,
                        shape = secondPadShape
                    )
            ) {
                // Receives the raw onTap callback and the current colors value, so a change in
                // themeColors recomposes this content.
                CenterPad(
                    centerSize = chevronH,
                    onTap = onTap,
                    themeColors = themeColors.value
                )
            }
        }
        // The first constraint set is stored, later ones are sent to the channel
        SideEffect {
            // Cloning keeps the stored set independent of the next reset of the scope's container
            // object.
            val currentSet = RawConstraintSet(scope.containerObject.clone())
            // On the first run, both are null and the else branch seeds them. trySend does not
            // suspend, and its result is ignored, so a set the channel does not accept is not
            // delivered.
            if (start.value != null && end.value != null) {
                channel.trySend(currentSet)
            } else {
                start.value = currentSet
                // end is given the same object as start, so the two begin identical.
                end.value = start.value
            }
        }
    }
}
