@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : kotlin.Function0<Unit> {
    override fun invoke() {
        // The snapshot is a clone, so later resets of the scope do not change a set already handed
        // out.
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set, that snapshot is
            // dropped.
            channel.trySend(rawSet)
        } else {
            start.value = rawSet
            // Both states hold the same first snapshot.
            end.value = start.value
        }
    }
}
