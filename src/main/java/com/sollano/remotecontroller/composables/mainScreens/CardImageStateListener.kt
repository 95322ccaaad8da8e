package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

// Shows the title when the icon image fails to load
internal class CardImageStateListener(
	private val isTitle: MutableState<Boolean>
) : (AsyncImagePainter.State) -> Unit {
	/**
	 * Runs on every painter state, so a later non-error state passes false again.
	 */
	override fun invoke(state: AsyncImagePainter.State) {
		isTitle.value = state is AsyncImagePainter.State.Error
	}
}
