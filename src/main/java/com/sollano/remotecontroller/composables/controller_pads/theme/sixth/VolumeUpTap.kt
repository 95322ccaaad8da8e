/*
 * Click handler that reports a volume-up press to the optional callback; a null callback makes
 * taps do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class VolumeUpTap(private val onTap: ((arg: DPadBtnType) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.VolumeUp)
    }
}
