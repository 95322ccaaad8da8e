/*
 * Builds the touch-pad variant of the screen content. It writes the shared tracker, marks the
 * composition source as content, resets the shared scope and draws ThirdTouchPad with handlers
 * built from the ConnectionViewModel. After each applied composition, it runs a ConstraintSetSync
 * that holds the scope, the start and end constraint-set states and the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.channels.Channel

class ConstraintContentWithTouchPad constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navigateToPremium: () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke(){
        contentTracker.value = Unit // For recomposition calculation
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        scope.reset()

        ThirdTouchPad(
            onBackClicked = navigateToPremium,
            onTouch = touchPadAction1(connectionViewModel = connectionViewModel),
            onHorizontalSwipe = touchPadAction2(connectionViewModel = connectionViewModel),
            onVerticalSwipe = touchPadAction3(connectionViewModel = connectionViewModel)
        )

        // Each recomposition creates a new ConstraintSetSync and hands it to SideEffect, so it
        // sees this run's scope contents only after they are committed.
        SideEffect(
            ConstraintSetSync(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        )
    }
}
