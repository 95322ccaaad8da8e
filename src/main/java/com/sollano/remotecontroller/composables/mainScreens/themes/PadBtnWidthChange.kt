package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class PadBtnWidthChange(
    private val padBtnWidth: MutableState<Dp>
): (Dp) -> Unit {

    override fun invoke(width: Dp) {

        // Readers recompose only when the new width differs from the stored one.
        padBtnWidth.value = width
    }
}
