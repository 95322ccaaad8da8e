/*
 * Confirm handler for a theme picker: at click time it reads the shared theme index and color
 * states, then either calls the premium callback or applies the selection. Both callbacks are
 * nullable and are skipped when null.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeViewModel

internal class ApplyThemeAction(
    private val onShowPremium: (() -> Unit)?,
    private val themeViewModel: ThemeViewModel,
    private val onClickBack: (() -> Unit)?,
    private val activeThemeDelegate: MutableIntState,
    private val activeColorDelegate: MutableState<ThemeColor>
) : () -> Unit {
    override fun invoke() {
        if (isPremiumTheme(activeThemeDelegate.intValue)) {
            onShowPremium?.invoke()
        } else {
            themeViewModel.applyTheme(activeColorDelegate.value, activeThemeDelegate.intValue)
            // Navigation back happens only on the apply path, after the view model has received
            // the selection.
            onClickBack?.invoke()
        }
    }
}
