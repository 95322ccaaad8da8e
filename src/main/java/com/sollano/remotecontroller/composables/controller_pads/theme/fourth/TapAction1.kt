/*
 * Forwards index 1 to the optional onTap handler; a null handler does nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

internal class TapAction1(
    private val onTap: ((Int) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(1)
    }
}
