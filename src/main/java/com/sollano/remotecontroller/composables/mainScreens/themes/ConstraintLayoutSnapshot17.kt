@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Sends constraint snapshots for animation: start and end get the first one, and the channel gets
 * the rest.
 */
class ContentSnapshotTracker(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Take a snapshot of the current raw constraint set state
        RawConstraintSet(scope.containerObject.clone()).also {
            // Non-null start and end mean seeding is done, so trySend then queues the snapshot
            // without suspending.
            if (start.value != null && end.value != null) {
                // Both sets are occupied, so send the newest state to the channel
                channel.trySend(it)
            } else {
                // Start or end state is not set yet.
                // This is the state to start animating from
                start.value = it
                // Also set the end state to the same state
                end.value = start.value
            }
        }
    }
}
