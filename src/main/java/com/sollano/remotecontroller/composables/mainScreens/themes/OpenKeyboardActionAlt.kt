/*
 * Runs the stored keyboard opener if present; null makes clicks do nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OpenKeyboardActionAlt(private val openKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openKeyboard?.invoke()
    }
}
