/*
 * Wraps the app-icon screen content in a full-size ConstraintLayout, and provides two helpers that
 * read and write a MutableState<Boolean>. The layout content uses that state as a flag to reveal
 * its title once the icon loads.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal fun isVisible(state: MutableState<Boolean>) = state.value

/**
 * Writing the value recomposes any composable that read the flag through isVisible.
 */
internal fun setVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
internal fun ColumnScope.AppsScreenColumnContent(
    app: AppResult?,
    appIcons: State<List<AppsIconsEntity?>?>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        AppsScreenConstraintLayoutContent(app, appIcons)
    }
}
