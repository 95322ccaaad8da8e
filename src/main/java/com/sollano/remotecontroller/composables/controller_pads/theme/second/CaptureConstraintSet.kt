/*
 * Turns the scope's current container into a RawConstraintSet on each call. The first capture
 * fills both states, and later captures go to the channel. The suppressions allow use of internal
 * library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val cs = RawConstraintSet(scope.containerObject.clone())
        // The first capture seeds both states; later ones are queued on the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends and its result is ignored, so a capture the channel refuses
            // is lost.
            channel.trySend(cs)
        } else {
            start.value = cs
            // If only one state was set, both are overwritten here.
            end.value = start.value
        }
    }
}
