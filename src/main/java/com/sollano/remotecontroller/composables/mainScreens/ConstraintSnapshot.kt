/*
 * Captures a ConstraintLayoutScope's current constraints as a RawConstraintSet by cloning its
 * container object. The file-level suppression lets it reach members the library does not expose.
 * The first call stores the snapshot in both states; once both are set, later calls offer the
 * snapshot on the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        val startSet = start.value
        val endSet = end.value
        // The first snapshot seeds both states; later ones are sent through the channel.
        if (startSet != null && endSet != null) {
            // trySend does not suspend, and its result is ignored, so a snapshot the channel does
            // not accept is dropped.
            channel.trySend(currentSet)
        } else {
            start.value = currentSet
            // Start and end hold the same instance until one of them is replaced.
            end.value = start.value
        }
    }
}
