/*
 * Builds the second theme's controller screen inside a ConstraintLayoutScope: four pad buttons at
 * the corners and a dial, each tied to its own constraint reference. The dial's size lives in
 * local state that SecondDialPads updates through DialSizeChange. Each size change restarts
 * DialCenterEffect with the shared centerW and centerH holders. After each successful composition,
 * ConstraintSideEffect receives the scope, the start and end holders and the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondDialPads
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.channels.Channel

private class SecondThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val centerW: MutableState<Float>,
    private val centerH: MutableState<Float>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The source is changed only when it is still Unknown, so a value that was already set is
        // kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset has to come before createRefs so the refs and constraints collected in the
        // previous composition do not carry over into this one.
        scope.reset()
        // This yields five refs, one per child below. The order fixes which ref each pad and the
        // dial receives.
        val (pad1Ref, pad2Ref, pad3Ref, pad4Ref, dialRef) = scope.createRefs()
        // Every pad uses zIndex 2f, while the dial sets no zIndex. The pads therefore draw above
        // the dial where they overlap. The padding sides on each pad match its corner.
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    pad1Ref,
                    remember { PadConstraint1 }
                )
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(start = 8.dp, top = 8.dp),
            onClick = remember(openKeyboard) { PadClickOpenKeyboard(openKeyboard) },
            16.dp,
            whiteSecondInnerShadow,
            2.dp,
            4.dp,
            7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp)
        ) { Text("PAD 1") }
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    pad2Ref,
                    remember { PadConstraint2 }
                )
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(top = 8.dp, end = 8.dp),
            onClick = remember(connectionViewModel) { PadSendCommand2(connectionViewModel) },
            16.dp,
            whiteSecondInnerShadow,
            2.dp,
            4.dp,
            7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp)
        ) { Text("PAD 2") }
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    pad3Ref,
                    remember { PadConstraint3 }
                )
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(start = 8.dp, bottom = 8.dp),
            onClick = remember(connectionViewModel) { PadSendCommand3(connectionViewModel) },
            16.dp,
            whiteSecondInnerShadow,
            2.dp,
            4.dp,
            7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp)
        ) { Text("PAD 3") }
        PadSimpleButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    pad4Ref,
                    remember { PadConstraint4 }
                )
            }
                .wrapContentSize()
                .zIndex(2f)
                .padding(end = 8.dp, bottom = 8.dp),
            onClick = remember(connectionViewModel) { PadSendCommand4(connectionViewModel) },
            16.dp,
            whiteSecondInnerShadow,
            2.dp,
            4.dp,
            7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp)
        ) { Text("PAD 4") }
        // The scale starts at 1f and the dial size at 200×200 dp until SecondDialPads reports a
        // size through DialSizeChange.
        val scale = remember { mutableFloatStateOf(1f) }
        val dialSize = remember { mutableStateOf(DpSize(200.dp, 200.dp)) }
        // Reading the size here subscribes this composition to it. The value is also used as the
        // effect key, so each new size cancels the running effect and starts it again.
        val state = dialSize.value
        LaunchedEffect(
            key1 = state,
            block = remember {
                DialCenterEffect(centerW, centerH, dialSize, scale)
            }
        )
        SecondDialPads(
            modifier = with(scope) {
                Modifier.constrainAs(
                    dialRef,
                    remember { DialConstraint }
                )
            },
            scale = scale.value,
            setDialSize = remember { DialSizeChange(dialSize) },
            sendCommand = remember(connectionViewModel) { DialSendCommand(connectionViewModel) }
        )
        // The effect runs after every successful composition. It is rebuilt only when scope or
        // channel changes. start and end are not keys, but they are MutableState holders, so the
        // instance keeps pointing at the caller's state.
        SideEffect(
            remember(scope, channel) { ConstraintSideEffect(scope, start, end, channel) }
        )
    }
}
