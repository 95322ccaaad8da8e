/*
 * Calls openThemes if it is set; if it is null, the action does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

private class OpenThemesAction(private val openThemes: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openThemes?.invoke()
    }
}
