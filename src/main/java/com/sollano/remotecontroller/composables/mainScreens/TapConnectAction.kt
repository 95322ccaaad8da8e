package com.sollano.remotecontroller.composables.mainScreens

/**
 * A null function makes this a no-op, so callers may pass null.
 */
internal class TapConnectAction(private val function: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        function?.invoke()
    }
}
