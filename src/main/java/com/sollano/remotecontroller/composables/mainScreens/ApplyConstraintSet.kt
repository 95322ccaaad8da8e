/*
 * Takes a snapshot of the layout scope's current constraint container as a raw set. If either the
 * start or end state is still null, the snapshot fills both with the same set. Otherwise it is
 * offered to the channel with trySend, which does not suspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning means the snapshot holds its own container object and not the scope's live one.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        when {
            start.value == null || end.value == null -> {
                start.value = rawConstraintSet
                end.value = start.value
            }

            else -> channel.trySend(rawConstraintSet)
        }
    }
}
