/*
 * Snapshots a ConstraintLayout scope's current constraints when invoked. The scope's container
 * object is cloned into a RawConstraintSet. The first snapshot fills both the start and end
 * states, and each later one is passed to the channel with trySend, which does not suspend and
 * whose result is ignored here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        RawConstraintSet(scope.containerObject.clone()).let { set ->
            // The first snapshot seeds both states; later ones are queued on the channel.
            if (start.value == null || end.value == null) {
                start.value = set
                // end is given the same instance as start, not a second snapshot.
                end.value = start.value
            } else {
                channel.trySend(set)
            }
        }
    }
}
