/*
 * Forwards each call to the optional keyboard callback, or does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

private class KeyboardTap(
    private val onTapKeyboard: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTapKeyboard?.invoke()
    }
}
