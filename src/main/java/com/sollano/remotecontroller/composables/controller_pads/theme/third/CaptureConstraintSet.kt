/*
 * Snapshots the scope's constraint container as a RawConstraintSet on each call, using
 * library-internal members that the file-level suppression allows. The first snapshot seeds the
 * start and end states, and later snapshots go to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent through the channel.
        when {
            start.value != null && end.value != null -> channel.trySend(raw)
            else -> {
                // If only one of the two states is null, both are still overwritten with this
                // snapshot.
                start.value = raw
                end.value = start.value
            }
        }
    }
}
