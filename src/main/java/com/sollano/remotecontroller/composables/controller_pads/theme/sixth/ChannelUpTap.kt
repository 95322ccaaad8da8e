/*
 * Click handler that reports a channel-up press to the optional callback; a null callback makes
 * taps do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class ChannelUpTap(private val onTap: ((DPadBtnType) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.ChUp)
    }
}
