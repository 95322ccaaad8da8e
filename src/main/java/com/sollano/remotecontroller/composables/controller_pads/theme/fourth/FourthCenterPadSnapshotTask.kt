@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Captures the current constraints. On the first run it seeds the start and end
 * states, afterwards it posts the snapshot to the channel for use in animation.
 */
class FourthCenterPadSnapshotTask(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    /**
     * On the first run both states are seeded with this snapshot; on later runs it is sent to the
     * channel.
     */
    override fun invoke() {
        val snapshot = RawConstraintSet(scope.containerObject.clone())

        // If either state is missing, both are reseeded with the same snapshot, so start equals
        // end and nothing animates yet.
        if (start.value == null || end.value == null) {
            start.value = snapshot
            end.value = start.value
        } else {
            // trySend never suspends, so a snapshot is silently dropped when the channel is full
            // or closed.
            channel.trySend(snapshot)
        }
    }
}
