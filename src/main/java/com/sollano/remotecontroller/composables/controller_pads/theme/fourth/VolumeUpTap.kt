/*
 * Tap handler that forwards DPadBtnType.VolumeUp to onTap; with a null onTap, taps do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class VolumeUpTap(
	private val onTap: ((DPadBtnType) -> Unit)?
) : () -> Unit {

	override fun invoke() {
		onTap?.invoke(DPadBtnType.VolumeUp)
	}
}
