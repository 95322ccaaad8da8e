/*
 * Tap handler that calls onKeyboardTap when it is set, and otherwise does nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

internal class KeyboardTapAction(
    private val onKeyboardTap: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        onKeyboardTap?.invoke()
    }
}
