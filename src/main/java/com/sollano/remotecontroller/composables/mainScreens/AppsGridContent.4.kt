/*
 * Fills a lazy grid with one item per entry of the icon list state. Each cell's content comes from
 * AppsGridItemContent, which gets the same view model, density, icon list state and shared card
 * height state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridContent(
    private val fireTVApplicationsState: State<List<AppsIconsEntity>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeightState: MutableState<Dp>,
) : kotlin.Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // When appsScreenLambda7 returns null for the state, the count falls back to 0, so the
        // grid shows no items.
        gridScope.items(
            count = appsScreenLambda7(fireTVApplicationsState)?.size ?: 0,
            itemContent = AppsGridItemContent(connectionViewModel, density, fireTVApplicationsState, cardHeightState)
        )
    }
}
