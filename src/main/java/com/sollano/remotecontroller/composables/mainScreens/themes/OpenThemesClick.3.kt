package com.sollano.remotecontroller.composables.mainScreens.themes

class OpenThemesClick(private val openThemes: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        // With a null callback the tap does nothing rather than throwing.
        openThemes?.invoke()
    }
}
