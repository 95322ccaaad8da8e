/*
 * Composes one SixthCenterPad centered in its constraint-layout parent and then publishes the
 * resulting constraint set. Writing contentTracker marks that the content has been composed again,
 * and compositionSource becomes Content only while it is still Unknown. The scope is reset before
 * its refs are created, so each pass starts from a fresh set of references. After composition
 * succeeds, a side effect clones the scope's container: the first time, it seeds both the start
 * and end states; after that, it sends the clone through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.channels.Channel

@Composable
internal fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    connectionViewModel: ConnectionViewModel,
) {

    // Assigning the state marks the content as recomposed, so any measure pass that reads
    // contentTracker runs again.
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    val createRefs = scope.createRefs()

    SixthCenterPad(
        with(scope) {
            // The pad is linked on all four sides, so it stays centered within the parent.
            Modifier.constrainAs(createRefs.component1()) {
                this.start.linkTo(parent.start)
                top.linkTo(parent.top)
                this.end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        }
            .wrapContentSize()
            .padding(top = 8.dp)
            .widthIn(max = 220.dp)
            .heightIn(max = 220.dp)
            .aspectRatio(1f),
        remember(connectionViewModel) { PadButtonClick(connectionViewModel) }
    )

    // Keyed on scope and channel, the same lambda instance is kept across recompositions unless
    // either of them changes.
    SideEffect(remember(scope, channel) {
        {
            val currentRawSet = RawConstraintSet(scope.containerObject.clone())
            val localEnd = end.value
            // Both states are set after the first run, so every later run takes the send branch.
            if (start.value != null && localEnd != null) {
                channel.trySend(
                    currentRawSet
                )
            } else {
                start.value = currentRawSet
                // Start and end end up holding the same cloned set.
                end.value = start.value
            }
        }
    })
}
