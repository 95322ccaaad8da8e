/*
 * Takes a snapshot of the scope's container as a RawConstraintSet. The first snapshot fills both
 * the start and end states. Every later snapshot, once both are set, goes onto the animation
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class SixthThemeConstraintSnapshot(
    private val scope: ConstraintLayoutScope,
    private val startSignal: MutableState<RawConstraintSet?>,
    private val endSignal: MutableState<RawConstraintSet?>,
    private val animationFlow: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        val startSignal = startSignal
        val endSignal = endSignal
        // Example: both states null on the first call, so both are set to the same set. On the
        // second call both are non-null, so the new set is sent.
        if (startSignal.value != null && endSignal.value != null) {
            // trySend does not suspend, so this can run outside a coroutine.
            animationFlow.trySend(rawSet)
            return
        } else {
            startSignal.value = rawSet
            endSignal.value = startSignal.value
        }
    }
}
