/*
 * Turns a nullable DPadBtnType callback into a no-argument action reporting Ok; a null callback
 * does nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class OkTapAction(private val onTap: ((DPadBtnType)-> Unit)?) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Ok)
    }
}
