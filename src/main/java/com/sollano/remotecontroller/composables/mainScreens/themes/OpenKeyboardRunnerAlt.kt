/*
 * Invokes the openKeyboard callback fixed at construction; when that callback is null, invoking
 * does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

private class OpenKeyboardRunnerAlt(
    private val openKeyboard: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        openKeyboard?.invoke()
    }
}
