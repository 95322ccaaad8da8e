/*
 * Passes 7 to onTapButton on tap; with a null callback nothing happens.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

//On Tap Button 7
class OnTapSeven(private val onTapButton: ((Int) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onTapButton?.invoke(7)
    }
}
