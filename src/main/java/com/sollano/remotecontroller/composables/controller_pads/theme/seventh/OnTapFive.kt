/*
 * Passes 5 to onTapButton on tap; with a null callback nothing happens.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

//On Tap Button 5
class OnTapFive(private val onTapButton: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapButton?.invoke(5)
    }
}
