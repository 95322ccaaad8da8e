/*
 * Takes a snapshot of the layout scope's current container constraints each time it is invoked.
 * The first snapshot fills both the start and end states. Later snapshots go to the channel and
 * leave the states unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    @Suppress("DEPRECATION")
    override fun invoke() {
        val set = RawConstraintSet(
            scope.containerObject.clone()
        )
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot accept the set, this snapshot is not
            // delivered.
            channel.trySend(set)
        } else {
            start.value = set
            // Both states then refer to the same snapshot object.
            end.value = start.value
        }
    }
}
