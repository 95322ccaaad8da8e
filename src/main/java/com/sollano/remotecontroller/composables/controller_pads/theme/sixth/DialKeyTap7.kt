/*
 * Tap handler that passes the digit 7 to onTap, if onTap is non-null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

internal class DialKeyTap7(private val onTap: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(7)
    }
}
