@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Callback to store constraint set on measure. Sends the set to [channel] once both start and end are filled,
 * otherwise stores it as both start and end.
 */
private class CaptureConstraintSet(
   private val scope: ConstraintLayoutScope, // Common constraint layout scope.
   private val start: MutableState<RawConstraintSet?>,
   private val end: MutableState<RawConstraintSet?>,
   private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    /**
     * Store newly used constraint in proper consumer
     */
    override fun invoke() {
        // Stores a clone of containerObject rather than containerObject itself, so the stored set
        // is a separate object from the one the scope keeps using.
        val raw = RawConstraintSet(scope.containerObject.clone())

        // Once both states hold a set, later captures go only to the channel. trySend never
        // suspends, and a failed send is dropped.
        if (start.value != null && end.value != null) {
            channel.trySend(element = raw)
        } else {
            // Both states get the same instance, with end read back from start.
            start.value = raw
            end.value = start.value
        }
    }
}
