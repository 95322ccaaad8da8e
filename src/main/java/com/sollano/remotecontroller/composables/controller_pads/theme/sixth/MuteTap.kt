/*
 * Click handler that sends the Mute button type to the optional callback, ignoring taps when it is
 * null.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class MuteTap(private val onTap: ((DPadBtnType) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Mute)
    }
}
