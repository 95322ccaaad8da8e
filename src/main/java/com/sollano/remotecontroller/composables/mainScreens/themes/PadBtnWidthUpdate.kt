/*
 * Stores each reported Dp in the shared pad button width state, replacing the previous value so
 * its readers recompose.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class PadBtnWidthUpdate(
    private val padBtnWidth: MutableState<Dp>,
) : (Dp) -> Unit {
    override operator fun invoke(dp: Dp) {
        padBtnWidth.value = dp
    }
}
