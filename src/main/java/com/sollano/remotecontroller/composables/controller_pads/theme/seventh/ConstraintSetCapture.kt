/*
 * Snapshots a ConstraintLayout scope's constraints into a RawConstraintSet on each call, seeding
 * the shared start and end states first and sending later snapshots to a channel; the suppressions
 * allow library-internal members such as containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

//ConstraintSet capture: stores the first set, sends later ones to the channel
class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        when {
            // A null in either state, not only in both, resets both states to this snapshot.
            start.value == null || end.value == null -> {
                start.value = constraintSet
                // end gets the same instance as start, so both hold one set.
                end.value = start.value
            }
            else -> channel.trySend(constraintSet)
        }
    }
}
