/*
 * Snapshots the layout's current constraints as a RawConstraintSet; the first snapshot seeds both
 * start and end, later ones go to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSet(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>
) : () -> Unit {

	override fun invoke() {
		val set = RawConstraintSet(scope.containerObject.clone())
		// Start and end share one snapshot at first; trySend does not suspend.
		if (start.value == null || end.value == null) {
			start.value = set
			end.value = start.value
			return
		}

		channel.trySend(set)
	}
}
