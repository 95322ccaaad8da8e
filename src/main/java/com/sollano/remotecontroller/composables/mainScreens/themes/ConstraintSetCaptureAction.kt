/*
 * Each call takes a RawConstraintSet snapshot of the ConstraintLayoutScope's current container
 * object. The first snapshot seeds both the start and end states, and every later snapshot is
 * offered to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetCaptureAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val scopeSnapshot = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both are set to the same snapshot, so they start out
        // equal.
        if (start.value == null || end.value == null) {
            start.value = scopeSnapshot
            end.value = start.value
        } else {
            // trySend never suspends, and its result is ignored, so a snapshot the channel cannot
            // accept is dropped.
            channel.trySend(scopeSnapshot)
        }
    }
}
