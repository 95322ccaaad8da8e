/*
 * Click handler that writes Blue into the supplied color state, so Compose readers of that state
 * recompose.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ThemeColor

internal class SelectBlue(
    private val activeColorDelegate: MutableState<ThemeColor>
) : () -> Unit {
    override fun invoke() {
        activeColorDelegate.value = ThemeColor.Blue
    }
}
