/*
 * Turns the shared app list into lazy-grid items: build asks for one item per entry returned by
 * appsScreenApplications and draws each one through a single AppsGridItemContent that carries the
 * same view model, density, card-height and icon state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridContent(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val applications: State<Array<AppInfo>>,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity>>
) {
    fun build(scope: LazyGridScope) {
        val itemContent = AppsGridItemContent(
            connectionViewModel,
            density,
            applications,
            cardHeight,
            appIcons
        )
        // The count is read when build runs, and the !! throws if appsScreenApplications returns
        // null.
        scope.items(
            count = appsScreenApplications(applications)!!.size,
            itemContent = { idx: Int -> with(itemContent) { Item(idx) } })
    }
}
