/*
 * Adapts an optional connect callback into a no-argument function; a null callback makes invoking
 * it do nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class ConnectClick(private val onTapConnect: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        onTapConnect?.invoke()
    }
}
