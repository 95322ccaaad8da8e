@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Records constraint-set snapshots: the first one seeds the start and end states, and later ones
 * are queued.
 */
class ConstraintLayoutStateChannel2(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    /**
     * trySend never suspends, so this can run from plain, non-suspending code.
     */
    override fun invoke() {
        // Take a snapshot of the current raw constraint set state
        RawConstraintSet(scope.containerObject.clone()).also {
            // Both start as null, and the first call sets them to the same snapshot, so later
            // calls take the channel branch unless they are reset.
            if (start.value != null && end.value != null) {
                // Both sets are occupied, so send the newest state to the channel
                channel.trySend(it)
            } else {
                // Start or end state is not set yet.
                // This is the state to start animating from
                start.value = it
                // Also set the end state to the same state
                end.value = start.value
            }
        }
    }
}
