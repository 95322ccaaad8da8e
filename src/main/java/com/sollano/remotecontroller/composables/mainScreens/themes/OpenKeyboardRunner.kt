/*
 * Runs the openKeyboard callback captured at construction; a null callback makes it a no-op.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

private class OpenKeyboardRunner(
    private val openKeyboard: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        openKeyboard?.invoke()
    }
}
