/*
 * Invokes the optional openThemes action, and does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class OpenThemesCallback(private val openThemes: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openThemes?.invoke()
    }
}
