/*
 * Composes a ConstraintLayout holding one constrained pad and passes the resulting constraints
 * back to its caller. Each run resets the scope, lays out FifthCenterPad against a single
 * reference, and then, after composition, snapshots the container's constraints. The first
 * snapshot fills both the start and end states. Later snapshots go through the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import android.annotation.SuppressLint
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

import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.channels.Channel

private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val connectionViewModel: ConnectionViewModel

) {
    @Composable
    @SuppressLint("RestrictedApi")
    operator fun invoke() {
        contentTracker.value = Unit
        // This only moves the source out of Unknown, so a source that another caller already set
        // is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references from the previous pass so createRefs starts fresh each
        // recomposition.
        scope.reset()
        // Destructures exactly one reference, the only constrained child.
        val (center) = scope.createRefs()
        val padModifier = remember { PadModifier }
        // Chain order matters here: constraints first, then 8dp top padding, both sides capped at
        // 220dp, and aspectRatio(1f) keeps the pad square.
        FifthCenterPad(
            with(scope) { Modifier.constrainAs(center, padModifier) }
                .wrapContentSize()
                .padding(top = 8.dp)
                .widthIn(max = 220.dp)
                .heightIn(max = 220.dp)
                .aspectRatio(1f),
            remember(connectionViewModel) {
                // Keyed on the view model, so the handler is rebuilt only when that instance
                // changes.
                PadButtonClick(connectionViewModel)
            }
        )
        // Runs after the composition is applied, so the captured constraints reflect this pass.
        SideEffect {
            // The clone decouples the snapshot from the next scope.reset().
            val endConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // If either state is unset, both point to the same snapshot, so the start and end
            // states match.
            if (start.value == null || end.value == null) {
                start.value = endConstraintSet
                end.value = start.value
            } else {
                // Non-suspending send, because SideEffect is not a coroutine.
                channel.trySend(endConstraintSet)
            }
        }
    }
}
