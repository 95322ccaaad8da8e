/*
 * Click handler that forwards to the back callback and does nothing when it is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal class BackButtonClick(
    private val onClickBack: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onClickBack?.invoke()
    }
}
