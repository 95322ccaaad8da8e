/*
 * Click handler forwarding taps to the optional keyboard callback; null means no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

internal class KeyboardTap(private val onTapKeyboard: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapKeyboard?.invoke()
    }
}
