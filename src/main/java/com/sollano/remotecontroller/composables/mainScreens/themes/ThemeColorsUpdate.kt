/*
 * Suspending callback that calls getThemeColors and stores the returned ColorPresets in the shared
 * MutableState, replacing the presets it held before.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState

import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.getThemeColors

import kotlinx.coroutines.CoroutineScope

private class ThemeColorsUpdate(
    private val themeColors: MutableState<ColorPresets>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        themeColors.value = getThemeColors()
    }
}
