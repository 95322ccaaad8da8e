/*
 * Click handler that runs the optional connect callback, or does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class OnTapConnectClick(
    private val onTapConnect: (() -> Unit)?,
) : () -> Unit {
    override operator fun invoke() {
        onTapConnect?.invoke()
    }
}
