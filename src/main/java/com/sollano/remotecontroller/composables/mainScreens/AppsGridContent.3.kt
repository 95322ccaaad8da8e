/*
 * Adds one lazy-grid item for each entry in the current app list, and a null list gives zero
 * items. Each item builds an AppsGridItem that shares the view model, density and the single
 * card-height state with every other cell.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

class AppsGridContent(
    private val androidApplications: State<List<AppsIconsEntity>?>,
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val cardHeight: MutableState<Dp>
) {
    operator fun invoke(lazyGridScope: LazyGridScope) {
        // The item count comes from this one read, while each item reads the State again and
        // indexes into that list inside AppsGridItem.
        val apps = androidApplications.value
        lazyGridScope.items(
            count = apps?.size ?: 0,
            itemContent = { index ->
                AppsGridItem(
                    connectionViewModel = connectionViewModel,
                    density = density,
                    androidApplications = androidApplications,
                    cardHeight = cardHeight
                )(this, index)
            }
        )
    }
}
