/*
 * Adapts a no-argument click callback into a Right press on the optional tap handler.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class FourthCenterPadTapRight(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        // A null handler makes the tap a no-op.
        onTap?.invoke(DPadBtnType.Right)
    }
}
