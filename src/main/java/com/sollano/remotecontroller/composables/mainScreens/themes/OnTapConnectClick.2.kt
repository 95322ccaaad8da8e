package com.sollano.remotecontroller.composables.mainScreens.themes

internal class OnTapConnectClick(
    private val onTapConnect: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // If no callback was given, the click does nothing and does not throw.
        onTapConnect?.invoke()
    }
}
