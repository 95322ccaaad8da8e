/*
 * Callback that snapshots the layout scope's current constraint state into a RawConstraintSet. It
 * either fills the start and end states or passes the snapshot on through a channel, so start and
 * end are set only while one of them is still null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// The first captured set initializes both states; later sets are sent through the channel.
class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the stored or sent snapshot a separate object from the scope's live
        // container.
        val raw = RawConstraintSet(scope.containerObject.clone())
        // Both states get the same snapshot, so start and end begin equal.
        if (start.value == null || end.value == null) {
            start.value = raw
            end.value = raw
        } else {
            // trySend never suspends; if the channel cannot take the value, the returned failure
            // is ignored and the snapshot is lost.
            channel.trySend(raw)
        }
    }
}
