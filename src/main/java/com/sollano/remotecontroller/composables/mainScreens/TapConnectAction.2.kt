/*
 * Invokes the optional connect callback. When onTapConnect is null, nothing happens.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal class TapConnectAction(
    private val onTapConnect: (() -> Unit)?
): () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
