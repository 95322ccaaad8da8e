/*
 * Calls onTap with 5 when invoked; does nothing if onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

private class FifthDialPadTapButton5(private val onTap: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.let { tap -> tap(5) }
    }
}
