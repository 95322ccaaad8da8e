/*
 * Captures the layout scope's current constraint container as a RawConstraintSet each time it is
 * invoked. The first capture fills both start and end states, and later captures go to the channel
 * only after both are non-null. The suppressions allow use of the library's internal constraint
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class TutorialConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first set initialises both states; later sets are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states hold the same set instance after the first call.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the set, the call fails and
            // the set is dropped.
            channel.trySend(set)
        }
    }
}
