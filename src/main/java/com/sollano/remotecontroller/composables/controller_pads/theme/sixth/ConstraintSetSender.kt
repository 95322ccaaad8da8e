/*
 * On each call, snapshots the layout scope's container object into a RawConstraintSet and either
 * seeds the start and end states with it or sends it through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val state = scope.containerObject.clone()
        val rawNew = RawConstraintSet(state)
        // While either state is null, both take this snapshot; otherwise trySend offers it without
        // suspending.
        if (start.value != null && end.value != null) {
            channel.trySend(rawNew)
        } else {
            start.value = rawNew
            end.value = start.value
        }
    }
}
