/*
 * Takes a new constraint set from the layout scope each time it runs. It either seeds the start
 * and end states or sends the set through the channel for later. The suppression lets it reach
 * internal ConstraintLayout members such as RawConstraintSet and containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    // The first set seeds both states; later sets are sent through the channel.
    override fun invoke() {
        val newConstraintSet = with(receiver = scope) {
            RawConstraintSet(containerObject.clone())
        }
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            // Both states then hold the same set, so there is nothing to move between at first.
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored, so a set the channel refuses is
            // dropped.
            channel.trySend(element = newConstraintSet)
        }
    }
}
