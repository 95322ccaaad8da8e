/*
 * Turns the layout's current constraint container into a snapshot that drives a start-to-end state
 * pair. The first call, or any call after either state has gone null, writes the snapshot into
 * both states. Otherwise the snapshot goes to a channel for a consumer to collect. The
 * suppressions let it reach the library's internal constraint types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    // The first snapshot seeds both states; later ones are sent through the channel.
    override fun invoke() {
        // The container is cloned so the snapshot is a separate object from the scope's live
        // container.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and its result is ignored, so a full or closed channel
            // drops this snapshot.
            channel.trySend(set)
        } else {
            start.value = set
            // Both states hold the same instance, so start and end are equal until a later
            // snapshot arrives.
            end.value = start.value
        }
    }
}
