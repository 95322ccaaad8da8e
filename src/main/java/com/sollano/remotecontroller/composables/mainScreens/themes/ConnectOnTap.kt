/*
 * Runs the optional connect callback on tap, or does nothing when none was given.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

internal class ConnectOnTap(
    private val onTapConnect: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
