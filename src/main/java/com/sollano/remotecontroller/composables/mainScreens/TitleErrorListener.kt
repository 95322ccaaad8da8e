/*
 * Image state listener that sets the flag true when a load fails, and false for any other painter
 * state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class TitleErrorListener(private val isTitle: MutableState<Boolean>) :
    (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        isTitle.value = state is AsyncImagePainter.State.Error
    }
}
