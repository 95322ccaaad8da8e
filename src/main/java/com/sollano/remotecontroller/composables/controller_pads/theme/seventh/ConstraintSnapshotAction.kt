/*
 * Each call takes a snapshot by cloning the ConstraintLayout scope's current container object. The
 * first call stores that one snapshot in both start and end. Once both states hold a value, later
 * snapshots go to the channel and the states stay unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val snapshot =
            RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, further snapshots are sent on the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends, and if the channel cannot take the value, this snapshot is
            // dropped.
            channel.trySend(snapshot)
            return
        }
        start.value = snapshot
        // Both states now refer to the same snapshot object.
        end.value = start.value
    }
}
