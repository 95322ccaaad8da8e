/*
 * Draws a four-row keypad inside a ConstraintLayout scope that the caller supplies: three buttons
 * in each of the first three rows and one in the last, ten in total. Each time invoke composes, it
 * first updates the caller's tracking state and resets the scope. It then creates four refs and
 * places each row with constrainAs, passing the previous row's ref into constraintsTo. Every
 * button gets its tap handler from a tapRowXn helper wrapped around the shared onTap, and its text
 * from buttonLabelXn. After composition, a SideEffect hands the scope, start, end and channel to
 * constraintSideEffect.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import kotlinx.coroutines.channels.Channel

/**
 * All collaborators come from the caller and none are created here. contentTracker,
 * compositionSource, start, end and channel are shared objects that this class only writes to or
 * passes on. The two padding states are read during composition, so changing either one recomposes
 * every button with the new insets.
 */
internal class FifthDialPadConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val onTap: (Int) -> Unit,
    private val btnBrush: Brush,
    private val verticalBtnPadding: MutableState<Dp>,
    private val horizontalBtnPadding: MutableState<Dp>,
) {
    /**
     * Must be called from inside the ConstraintLayoutScope it was built with, because it resets
     * and fills that scope on every composition.
     */
    @Composable
    operator fun invoke() {
        // Writes contentTracker on every pass through this content, so any code that reads
        // contentTracker can see that the content recomposed.
        contentTracker.value = Unit
        // Sets the source only while it is still Unknown, so a value already recorded by other
        // code is never overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is cleared before createRefs, so refs and helpers from the previous
        // composition don't build up. Calling createRefs before reset would mix new refs with old
        // ones.
        scope.reset()

        // Four refs, one per row. Each row after the first is constrained against the ref of the
        // row before it, so rows 2 to 4 depend on this order.
        val (ref1, ref2, ref3, ref4) = scope.createRefs()

        // Row 1
        Row(
            modifier = scope.constrainAs(
                ref = ref1,
                constrain = remember { constraintsFirst },
            ).wrapContentWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Only this button adds 1.dp to the horizontal content padding. For example, if
            // horizontalBtnPadding holds 12.dp, this button gets 13.dp on each side and every
            // other button gets 12.dp. Vertical padding is the same for all buttons.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowA1(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value + 1.dp, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelA1
            )
            // The handler is remembered with onTap as its key. The tapRowA2 wrapper is rebuilt
            // only when the caller passes a new onTap, not on every recomposition.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowA2(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelA2
            )
            // The last button of the first row. Every button uses the same shape, shadow and brush
            // settings; only the tap helper, the label and, for the first button, the extra
            // horizontal padding differ.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowA3(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelA3
            )
        }

        // Row 2
        Row(
            modifier = scope.constrainAs(
                ref = ref2,
                constrain = remember(ref1) { constraintsTo(ref1) }
            ).wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // This row adds 8.dp of top padding that row 1 lacks. The row is placed with
            // constraintsTo(ref1), which is remembered with ref1 as its key and is recomputed only
            // if that ref changes.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowB1(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelB1
            )
            // The tap wrapper is keyed on onTap, as in the first row, so a stable callback keeps
            // the same lambda across recompositions.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowB2(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelB2
            )
            // Ends the second row. The row uses wrapContentWidth plus 16.dp of horizontal padding,
            // so its width follows its three buttons and their 4.dp side padding.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowB3(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelB3
            )
        }

        // Row 3
        Row(
            modifier = scope.constrainAs(
                ref = ref3,
                constrain = remember(ref2) { constraintsTo(ref2) }
            ).wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The third row is placed with constraintsTo(ref2), keyed on ref2, continuing the
            // chain from row 1 to row 2 to row 3.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowC1(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelC1
            )
            // The middle button of the third row. Its contentPadding is rebuilt from both padding
            // states on each recomposition.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowC2(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelC2
            )
            // Ends the third row. The next row's constraints are keyed on ref3, so this row's ref
            // must remain the third of the four destructured refs.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowC3(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelC3
            )
        }

        // Row 4
        Row(
            modifier = scope.constrainAs(
                ref = ref4,
                constrain = remember(ref3) { constraintsTo(ref3) }
            ).wrapContentWidth().padding(top = 8.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The fourth row holds only this one button and, unlike the other rows, uses
            // Arrangement.Start. It is placed with constraintsTo(ref3) and has the same 8.dp top
            // padding.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onTap = remember(onTap) { tapRowD1(onTap) },
                innerRadius = 50.dp,
                innerShadowColor = whiteSecondInnerShadow,
                shadowElevation = 3.dp,
                outerPadding = 2.dp,
                innerPadding = 5.dp,
                btnBrush = btnBrush,
                contentPadding = PaddingValues(horizontal = horizontalBtnPadding.value, vertical = verticalBtnPadding.value),
                labelPadding = PaddingValues(0.dp),
                text = buttonLabelD1
            )
        }

        // SideEffect runs after each successful composition, so the call below happens only once
        // every constrainAs call above has been made against the freshly reset scope.
        SideEffect(
            remember(scope, channel) {
                {
                    // The lambda is remembered with only scope and channel as keys. The start and
                    // end captured when it was created are the ones passed on each time it runs.
                    constraintSideEffect(
                        scope,
                        start,
                        end,
                        channel
                    )
                }
            }
        )
    }
}
