/*
 * Mirrors each image painter state into a shared flag: true after a load Error, false for loading,
 * success or empty.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

internal class AppImageStateListener(
    private val isTitle: MutableState<Boolean>,
) : (AsyncImagePainter.State) -> Unit {

    override fun invoke(state: AsyncImagePainter.State) {
        isTitle.value = state is AsyncImagePainter.State.Error
    }
}
