package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableIntState

internal class ThemeIndexUpdater(
    private val activeThemeDelegate: MutableIntState
) : (Int) -> Unit {
    /**
     * Adapts the active theme state to a callback that receives an index.
     */
    override fun invoke(index: Int) {
        activeThemeDelegate.intValue = index
    }
}
