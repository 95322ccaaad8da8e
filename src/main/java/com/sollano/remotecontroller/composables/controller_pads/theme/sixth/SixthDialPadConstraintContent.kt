/*
 * Draws a four-row pad of transparent, brush-painted buttons inside a ConstraintLayout scope and
 * then passes the finished constraints back to the layout. Each call to invoke marks the content
 * as recomposed, records where the composition came from, clears the scope and creates four refs.
 * Those refs chain each row below the one before it: rows one to three hold three buttons each and
 * row four holds one. Every button sends taps through a remembered per-position wrapper around
 * onTap and takes its padding from the two shared Dp states, so changing those states resizes all
 * ten buttons.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import kotlinx.coroutines.channels.Channel

/**
 * All inputs arrive through the constructor so invoke takes no arguments. contentTracker,
 * compositionSource, start and end are reference holders, so writes made here land in the caller's
 * objects, not in copies.
 */
internal class SixthDialPadConstraintContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val onTap: (Any) -> Unit,
    private val btnBrush: Brush,
    private val verticalBtnPaddingDelegate: MutableState<Dp>,
    private val horizontalBtnPaddingDelegate: MutableState<Dp>
) {
    /**
     * Must run inside composition on each content pass. The order matters: reset, then createRefs,
     * then the constrainAs calls, then SideEffect, because refs and constraints are recorded into
     * scope during this pass.
     */
    @Composable
    operator fun invoke() {
        // Tells the layout that its content was recomposed
        contentTracker.value = Unit
        // Only a pass that finds the source still Unknown sets it to Content. A source already set
        // to any other value is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the scope before any refs are created so that refs and constraints from the
        // previous pass are not stacked onto this one. createRefs must come after it.
        scope.reset()
        // Destructuring takes the first four refs, one per row. Each later row is constrained
        // against the ref just before it.
        val (row1, row2, row3, row4) = scope.createRefs()
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = row1,
                    constrainBlock = remember {
                        // No key is given because the first row's block depends on nothing from
                        // this pass, so the same value is kept while this call stays in
                        // composition.
                        SixthDialPadConstrainRow1
                    },
                ).wrapContentWidth().padding(
                    horizontal = 16.dp
                )
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Each button gets 4.dp on both sides, so neighbouring buttons sit 8.dp apart inside
            // the row's 16.dp side padding.
            val btnModifier = Modifier.wrapContentWidth().padding(
                horizontal = 4.dp,
            )
            // Only this button adds 1.dp to the shared horizontal padding. With the delegate at
            // 6.dp it gets 7.dp per side while its neighbours get 6.dp. The tap wrapper is
            // remembered against onTap, so an unchanged onTap reuses the old wrapper and a new one
            // builds a fresh wrapper. The empty trailing lambda gives the button no content.
            PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow1Tap1(onTap) },
                bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value, horizontal = horizontalBtnPaddingDelegate.value + 1.dp
                ), contentPadding = PaddingValues(0.dp),
                btnSize = 50.dp) {

            }

                  PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow1Tap2(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value, horizontal = horizontalBtnPaddingDelegate.value
                ),
                btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

            }

                    PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow1Tap3(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value, horizontal = horizontalBtnPaddingDelegate.value
                ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

            }
            }

            // The second row hangs off row1 and adds 8.dp of top padding, which the first row does
            // not have.
            Row(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = row2,
                        constrainBlock = remember(key1 = row1) {
                            // Keyed on row1, so the constraint block is rebuilt whenever this
                            // pass's row1 ref differs from the one remembered last time.
                            SixthDialPadConstrainRow2(row1)
                        }).wrapContentWidth().padding(
                        top = 8.dp
                    ).padding(
                        horizontal = 16.dp
                    )
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                val btnModifier = Modifier.wrapContentWidth().padding(
                    horizontal = 4.dp
                )
                // Unlike the first row, every button here uses the shared horizontal padding
                // unchanged.
                PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow2Tap1(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                    padding = PaddingValues(
                        vertical = verticalBtnPaddingDelegate.value,
                        horizontal = horizontalBtnPaddingDelegate.value
                    ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

                }

                        PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow2Tap2(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                    padding = PaddingValues(
                        vertical = verticalBtnPaddingDelegate.value,
                        horizontal = horizontalBtnPaddingDelegate.value
                    ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp))   {

                }

                        PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow2Tap3(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                    padding = PaddingValues(
                        vertical = verticalBtnPaddingDelegate.value,
                        horizontal = horizontalBtnPaddingDelegate.value
                    ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

                }
        }
        // The third row repeats the second row's pattern but is chained to row2 instead of row1.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = row3,
                    constrainBlock = remember(key1 = row2) {
                        // Keyed on row2 for the same reason row2's block is keyed on row1.
                        SixthDialPadConstrainRow3(row2)
                    }).wrapContentWidth().padding(
                    top = 8.dp
                ).padding(
                    horizontal = 16.dp
                )
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            val btnModifier = Modifier.wrapContentWidth().padding(
                horizontal = 4.dp
            )
            PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow3Tap1(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value,
                    horizontal = horizontalBtnPaddingDelegate.value
                ),  btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

            }

                    PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow3Tap2(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value,
                    horizontal = horizontalBtnPaddingDelegate.value
                ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

            }

                    PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow3Tap3(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value,
                    horizontal = horizontalBtnPaddingDelegate.value
                ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

            }
        }
        // The last row holds a single button and uses Start arrangement, while the three rows
        // above use Center.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = row4,
                    constrainBlock = remember(key1 = row3) {
                        // Keyed on row3, which completes the chain row1 to row2 to row3 to row4.
                        SixthDialPadConstrainRow4(row3)
                    }).wrapContentWidth().padding(
                    top = 8.dp
                ).padding(
                    horizontal = 16.dp
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val btnModifier = Modifier.wrapContentWidth().padding(
                horizontal = 4.dp
            )
            // This is the only button in row four, and its padding gets no extra 1.dp.
            PadSimpleButton(modifier = btnModifier, onTap = remember(key1 = onTap) { SixthDialPadRow4Tap1(onTap) }, bgColor = Color.Transparent, brush = btnBrush,
                padding = PaddingValues(
                    vertical = verticalBtnPaddingDelegate.value,
                    horizontal = horizontalBtnPaddingDelegate.value
                ), btnSize = 50.dp, contentPadding = PaddingValues(0.dp)){

            }

        }

        // Hands the constraints built in this pass over to the layout after composition
        SideEffect(
            effect = remember(key1 = scope, key2 = channel) { 
                // The effect is rebuilt only when scope or channel changes. start and end are not
                // keys, but because they are state holders, giving them new values does not create
                // a new effect object.
                SixthDialPadSideEffect(scope, start, end, 
                    channel)
            }
        )
    }
}
