/*
 * Awaits getThemeColors and stores the result in the given Compose state, so readers of that state
 * recompose.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.getThemeColors

suspend fun applyThemeColors(themeColorsState: MutableState<ColorPresets>) {
    themeColorsState.value = getThemeColors()
}
