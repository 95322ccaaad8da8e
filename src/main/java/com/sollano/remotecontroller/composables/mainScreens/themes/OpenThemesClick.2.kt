/*
 * Click handler that runs the optional themes callback, or does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class OpenThemesClick(
    private val openThemes: (() -> Unit)?,
) : () -> Unit {
    override operator fun invoke() {
        openThemes?.invoke()
    }
}
