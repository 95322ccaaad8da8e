package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

// Enlarges the dial pad so its longer side fills the center area less a 150dp margin.
internal fun updateDialPadScale(
	centerW: MutableState<Dp>,
	centerH: MutableState<Dp>,
	dialPadOriginalSize: MutableState<DpSize>,
	dialPadScale: MutableFloatState
) {
	// If the center's longer side is under 150dp, this goes negative and the scale is left
	// unchanged.
	val centerLength = max(
		centerW.value,
		centerH.value,
	) - 150.dp
	val originalLength = max(
		dialPadOriginalSize.value.width,
		dialPadOriginalSize.value.height,
	)
	// The scale is only raised here. A 450x300dp center leaves 300dp, so a 200dp pad gets 1.5.
	if (originalLength < centerLength) {
		dialPadScale.floatValue = centerLength / originalLength
	}
}
