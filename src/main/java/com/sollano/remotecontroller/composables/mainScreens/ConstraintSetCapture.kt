/*
 * Side-effect callback that wraps the scope's current container object in a new RawConstraintSet.
 * On the first call, start is seeded with that snapshot and end is then given the same object.
 * Later calls, once both states are non-null, send each new snapshot over the channel and leave
 * start and end untouched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): Function0<Unit>{
    override fun invoke() {
        val new = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and its result is ignored, so a snapshot the channel
            // cannot take at that moment is not delivered.
            channel.trySend(new)
        }else{
            // First pass: initialize both states with the same snapshot
            start.value = new
            end.value = start.value
        }
    }
}
