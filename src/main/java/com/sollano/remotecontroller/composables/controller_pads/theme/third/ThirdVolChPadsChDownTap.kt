/*
 * Wraps an optional tap callback as a no-argument function that reports ChDown; a null callback
 * makes invoking do nothing.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

import kotlin.Unit

internal class ThirdVolChPadsChDownTap(private val onTap: ((DPadBtnType) -> Unit)?) :

    Function0<Unit> {


    override fun invoke() {
        onTap?.invoke(DPadBtnType.ChDown)

    }

}
