/*
 * Captures the current ConstraintLayout container as a RawConstraintSet. The first capture seeds
 * both start and end, and later captures are queued on a channel. The file-level suppression lets
 * it reach the internal containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Start and end now hold the same instance, so the next call takes the channel branch.
            end.value = start.value
        } else {
            // trySend never suspends, so a snapshot is silently dropped if the channel cannot
            // accept it.
            channel.trySend(constraintSet)
        }
    }
}
