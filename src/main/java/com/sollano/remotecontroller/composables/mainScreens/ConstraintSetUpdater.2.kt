/*
 * Each time it runs, it turns the constraint container of a ConstraintLayoutScope into a
 * RawConstraintSet. The first set seeds a start/end pair of states, and every later set goes to a
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Seed both states on first use; afterwards hand new sets to the channel.
        if (start.value == null || end.value == null) {
            start.value = set
            // end gets the same instance as start, so the two states begin equal.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot accept the set, it returns a failed
            // result rather than throwing, and that set is lost.
            channel.trySend(set)
        }
    }
}
