package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

internal class ImageStateListener(
    private val isTitle: MutableState<Boolean>
) : Function1<AsyncImagePainter.State, Unit> {
    override fun invoke(state: AsyncImagePainter.State) {
        // Passes true only for an Error state; Loading, Success and Empty all pass false.
        AppsTitleBanner.setIsTitle(isTitle, state is AsyncImagePainter.State.Error)
    }
}
