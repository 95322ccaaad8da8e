/*
 * Sets the isTitle flag to true only when the Coil painter reports an error, and to false for
 * every other painter state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageStateListener(private val isTitle: MutableState<Boolean>) {
    operator fun invoke(state: AsyncImagePainter.State) {
        when (state) {
            is AsyncImagePainter.State.Error -> isTitle.value = true
            else -> isTitle.value = false
        }
    }
}
