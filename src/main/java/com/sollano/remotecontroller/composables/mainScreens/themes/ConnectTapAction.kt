/*
 * Tap handler that calls onTapConnect if it is set and otherwise does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

private class ConnectTapAction(private val onTapConnect: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
