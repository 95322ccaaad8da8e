/*
 * Image load callback that sets the flag to true only when the state is Error, and back to false
 * for any other state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class IconLoadStateListener(
    private val isTitleState: MutableState<Boolean>,
) : kotlin.Function1<AsyncImagePainter.State, Unit> {
    override fun invoke(iconState: AsyncImagePainter.State) {
        isTitleState.value = iconState is AsyncImagePainter.State.Error
    }
}
