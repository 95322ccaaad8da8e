/*
 * Overwrites the shared dial-pad size state with each reported size, with no comparison or
 * validation of the new value.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize

internal class DialPadSizeWriter(
    private val dialPadOriginalSize: MutableState<DpSize>
) : (DpSize) -> Unit {
    override fun invoke(size: DpSize) {
        dialPadOriginalSize.value = size
    }
}
