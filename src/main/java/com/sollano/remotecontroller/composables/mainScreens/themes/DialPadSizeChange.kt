/*
 * Size callback that writes each reported DpSize into the shared MutableState, replacing the value
 * previously held there.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize

private class DialPadSizeChange(
    private val dialPadOriginalSize: MutableState<DpSize>,
) : (DpSize) -> Unit {
    override fun invoke(it: DpSize) {
        dialPadOriginalSize.value = it
    }
}
