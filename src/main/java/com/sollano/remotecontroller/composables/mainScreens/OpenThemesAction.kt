/*
 * Wraps an optional callback. Invoking it does nothing when openThemes is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal class OpenThemesAction(
    private val openThemes: (() -> Unit)?
): () -> Unit {
    override fun invoke() {
        openThemes?.invoke()
    }
}
