/*
 * Snapshots the layout scope's current container as a raw constraint set. While either state is
 * null, the snapshot sets both start and end to the same set. After that, each snapshot is queued
 * on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class RawSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val startParams: MutableState<RawConstraintSet?>,
    private val endParams: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val layout = RawConstraintSet(scope.containerObject.clone())
        if (startParams.value == null || endParams.value == null) {
            startParams.value = layout
            endParams.value = startParams.value
        } else {
            // trySend never suspends, so a set the channel refuses is dropped.
            channel.trySend(layout)
        }
    }
}
