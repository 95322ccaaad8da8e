/*
 * Draws a dial pad of ten buttons inside a ConstraintLayout: three rows of three and a fourth row
 * with one, each row a centred Row placed by constraints. The class is built from the holders and
 * scope the layout shares with its content, and its composable invoke runs as that content. Each
 * run resets the scope, creates four references and declares the rows top to bottom, so each row's
 * reference exists before the next row's constraint block uses it. Every button gets a click
 * handler built from onTap and reads the two shared padding states, so changing either one
 * recomposes all buttons. Once composition succeeds, a SideEffect passes the scope, start, end and
 * channel to constraintLayoutEffect.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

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
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow

import kotlinx.coroutines.channels.Channel

/**
 * The MutableState fields are the caller's own holders, so writes made here are seen by whoever
 * created them. compositionSource is a Ref, a plain holder whose changes never trigger
 * recomposition. The two Dp states control the inner padding of every button, and onTap is handed
 * to each button's click builder.
 */
internal class FourthDialPadsConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val onTap: (String) -> Unit,
    private val verticalBtnPadding: MutableState<Dp>,
    private val horizontalBtnPadding: MutableState<Dp>
) {
    @Composable
    operator fun invoke() {
        // Assigned first on every run. Whether writing the same Unit again invalidates readers
        // depends on the mutation policy the caller used when creating the holder.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a value already set elsewhere survives and the
        // first run of this content marks it as Content.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope recorded on the previous pass, so constraints from the last
        // composition do not pile up with the ones declared below. It has to come before
        // createRefs and every constrainAs call.
        scope.reset()
        val local_scope = scope
        // Four references, one per row in top-to-bottom order. The destructuring relies on the
        // component functions of the createRefs result.
        val (rowFirst, rowSecond, rowThird, rowFourth) = local_scope.createRefs()

        // The first row is the only one whose constraint block is a ready value rather than one
        // built from another reference, so it anchors the chain the other rows follow. Each button
        // adds 4dp on both sides, giving an 8dp gap between neighbours, and the outer buttons sit
        // 4dp plus the row's 16dp, or 20dp, from the row's edge.
        Row(
            local_scope.constrainAs(
                modifier = Modifier,
                ref = rowFirst,
                constrainBlock = firstRowConstraints
            )
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Filling the vertical gradient with the same colour twice gives a flat fourthBtnBg
            // fill. Reading horizontalBtnPadding and verticalBtnPadding here subscribes the
            // composition to both states, so a new value redraws the button with the new inner
            // padding. The same setup repeats for every button below.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    // Keyed on onTap, the handler is built once per onTap value, so recompositions
                    // caused by the padding states reuse it and pass PadSimpleButton the same
                    // instance; a new onTap rebuilds it.
                    firstRowFirstClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = firstRowFirstContent
            )

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    firstRowSecondClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = firstRowSecondContent
            )

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    firstRowThirdClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = firstRowThirdContent
            )
        }

        // The second row adds 8dp above itself and builds its constraint block from rowFirst, so
        // its placement depends on where the first row ends up.
        Row(
            local_scope.constrainAs(
                modifier = Modifier,
                ref = rowSecond,
                constrainBlock = remember(rowFirst) {
                    // Keyed on rowFirst, the block is rebuilt only when that reference object
                    // changes. If the scope hands back the same references after reset, the block
                    // is built once and reused.
                    secondRowConstraints(
                        rowFirst
                    )
                }
            )
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    secondRowFirstClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = secondRowFirstContent
            )

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    secondRowSecondClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = secondRowSecondContent
            )

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    secondRowThirdClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = secondRowThirdContent
            )
        }

        Row(
            local_scope.constrainAs(
                modifier = Modifier,
                ref = rowThird,
                constrainBlock = remember(rowSecond) {
                    // The same pattern one step down: rowSecond feeds the third row's block, which
                    // keeps the rows linked in order.
                    thirdRowConstraints(
                        rowSecond
                    )
                }
            )
                .wrapContentWidth()
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    thirdRowFirstClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = thirdRowFirstContent
            )

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    thirdRowSecondClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = thirdRowSecondContent
            )

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    thirdRowThirdClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = thirdRowThirdContent
            )
        }

        // The last row holds a single button and chains to rowThird, which is why rowThird is
        // created and declared before it.
        Row(
            local_scope.constrainAs(
                modifier = Modifier,
                ref = rowFourth,
                constrainBlock = remember(rowThird) {
                    fourthRowConstraints(
                        rowThird
                    )
                }
            )
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp),
                onClick = remember(onTap) {
                    fourthRowFirstClick(onTap)
                },
                size = 50.dp,
                elevation = 8.dp,
                innerShadow = whiteSecondInnerShadow,
                insetsSize = 2.dp,
                insetsBlurRadius = 2.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(fourthBtnBg, fourthBtnBg)
                ),
                paddingValues = PaddingValues(
                    horizontal = horizontalBtnPadding.value,
                    vertical = verticalBtnPadding.value
                ),
                insetPadding = PaddingValues(0.dp),
                content = fourthRowFirstContent
            )
        }

        // Runs after every successful composition of the layout content
        SideEffect(
            remember(
                local_scope,
                channel
            ) {
                // Keyed on scope and channel only, so the start and end holders are captured when
                // the effect is first built. Passing different holder objects later has no effect
                // until scope or channel changes.
                constraintLayoutEffect(
                    local_scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
