/*
 * Zero-argument callback that reports a Left press to onTap, and does nothing when onTap is null.
 */
package com.sollano.remotecontroller.composables.controller_pads

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class DPadLeftTap(
    private val onTap: ((DPadBtnType) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Left)
    }
}
