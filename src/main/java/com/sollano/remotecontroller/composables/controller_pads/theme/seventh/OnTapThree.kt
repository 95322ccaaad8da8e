/*
 * Passes 3 to onTapButton on invoke; does nothing if it is null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

class OnTapThree(private val onTapButton: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapButton?.invoke(3)
    }
}
