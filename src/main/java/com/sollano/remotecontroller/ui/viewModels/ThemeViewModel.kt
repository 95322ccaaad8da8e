/*
 * Reads and writes the theme choice straight through Application's fields and keeps no state of
 * its own. provideActiveColor falls back to Blue when the stored id matches no ThemeColor, as 9
 * would.
 */
package com.sollano.remotecontroller.ui.viewModels

import androidx.lifecycle.ViewModel
import com.sollano.remotecontroller.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The remote's theme and colour, kept in Application (and so across starts). */
@HiltViewModel
class ThemeViewModel @Inject constructor() : ViewModel() {

    fun provideActiveColor(): ThemeColor =
        ThemeColor.entries.firstOrNull { it.id == Application.themeColor } ?: ThemeColor.Blue

    fun provideActiveThemeId(): Int = Application.themeId

    fun applyTheme(color: ThemeColor, themeId: Int) {
        Application.themeColor = color.id
        Application.themeId = themeId
    }
}
