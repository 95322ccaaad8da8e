/*
 * Sends DPadBtnType.Back to the optional tap callback when invoked; a null callback makes it a
 * no-op.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class BackTap(
    private val onTap: ((DPadBtnType) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onTap?.invoke(DPadBtnType.Back)
    }
}
