package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OpenThemesClick(
    private val openThemes: (() -> Unit)?,
) : () -> Unit {
    /**
     * With no openThemes callback, the click is silently ignored.
     */
    override fun invoke() {
        openThemes?.invoke()
    }
}
