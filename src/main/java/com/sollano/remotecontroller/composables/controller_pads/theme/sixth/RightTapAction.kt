/*
 * Turns a nullable DPadBtnType callback into a no-argument action reporting Right; a null callback
 * does nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class RightTapAction(private val onTap: ((DPadBtnType)-> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Right)
    }
}
