/*
 * Wraps a clone of the scope's container object in a RawConstraintSet. The first call stores it as
 * both start and end. Later calls send it on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class FifthDialPadSendLayout(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val currentState = RawConstraintSet(scope.containerObject.clone())
        // Both states must be set before sending; if only start is set, it is replaced.
        if (start.value != null && end.value != null) {
            // trySend never suspends, and its ignored result means a full or closed channel drops
            // the snapshot.
            channel.trySend(currentState)
        } else {
            start.value = currentState
            // Assigned after start, so both states hold the same snapshot.
            end.value = start.value
        }
    }
}
