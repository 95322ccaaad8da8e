/*
 * Snapshots the current ConstraintLayout constraints into either the shared start and end states
 * or a channel. The file-level suppressions lift visibility checks on the library members it uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// Stores the first constraint snapshot in both states; later snapshots are sent through the channel.
internal class ConstraintSetSync(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>
) : () -> Unit {
	override fun invoke() {
		val set = RawConstraintSet(scope.containerObject.clone())
		if (start.value != null && end.value != null) {
			// trySend never suspends, and its result is ignored here, so a snapshot the channel
			// rejects is lost.
			channel.trySend(
				set
			)
		} else {
			start.value = set
			// Both states then hold the same set, so every later call takes the channel branch.
			end.value = start.value
		}
	}
}
