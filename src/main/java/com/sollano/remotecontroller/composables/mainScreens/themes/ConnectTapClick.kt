/*
 * Wraps an optional connect callback, and a null callback makes invoking it do nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

class ConnectTapClick(
    private val onTapConnect: (() -> Unit)?
): () -> Unit {

    override fun invoke() {

        onTapConnect?.invoke()
    }
}
