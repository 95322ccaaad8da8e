/*
 * Each call clones the ConstraintLayout scope's container into a new RawConstraintSet. On the
 * first call, when either state is null, the same set goes into both states and nothing is sent.
 * Later calls hand the set to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// Initialises both constraint states once, afterwards sends new sets through the channel
class RawConstraintSetUpdater(
	private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>
) : () -> Unit {
	override fun invoke() {
		val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
		if (start.value == null || end.value == null) {
			start.value = newConstraintSet
			end.value = start.value
			return
		}
		
		// trySend does not suspend. If the channel cannot take the set, that set is dropped.
		channel.trySend(newConstraintSet)
	}
}
