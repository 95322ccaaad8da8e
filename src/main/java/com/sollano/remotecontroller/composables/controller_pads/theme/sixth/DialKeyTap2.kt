/*
 * Tap handler that passes the digit 2 to onTap, if onTap is non-null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

internal class DialKeyTap2(private val onTap: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(2)
    }
}
