/*
 * Snapshots the scope's current constraint container as a raw constraint set. The first snapshot
 * seeds both the start and end states with the same set. Once both hold a value, later snapshots
 * go to the channel for whoever consumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstrainedLayoutStart(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the snapshot fixed even if the scope's container changes afterwards.
        val current = RawConstraintSet(scope.containerObject.clone())
        when {
            // trySend returns without suspending, which this plain function needs.
            start.value != null && end.value != null -> channel.trySend(current)

            else -> {
                // If either state is still null, both get this one snapshot: start is set first
                // and end then copies it.
                start.value = current
                end.value = start.value
            }
        }
    }
}
