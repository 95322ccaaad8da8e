package com.sollano.remotecontroller.composables.mainScreens.themes

class OpenThemesClick(
    private val openThemes: (() -> Unit)?
): () -> Unit {

    override fun invoke() {

        // When openThemes is null, the click does nothing.
        openThemes?.invoke()
    }
}
