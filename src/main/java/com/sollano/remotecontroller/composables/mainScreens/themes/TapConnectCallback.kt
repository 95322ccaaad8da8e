/*
 * Runs the optional onTapConnect action if one was given, and otherwise does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class TapConnectCallback(private val onTapConnect: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
