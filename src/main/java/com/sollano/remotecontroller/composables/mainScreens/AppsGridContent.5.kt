/*
 * Builds the apps grid's items. The item count comes from the list that appsScreenApplications
 * derives from the TV application state. Each index is drawn by a new AppsGridItemContent that
 * receives the same view model, density and shared states.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

import kotlin.Pair

// Fills the apps grid with one item per Vizio application
internal class AppsGridContent(
	private val connectionViewModel: ConnectionViewModel, private val density: Density, private val vizioTVApplications: State<List<Pair<String, VizioAppBody>>?>, private val cardHeight: MutableState<Dp>, private val appIcons: State<List<AppsIconsEntity>>
) {
	/**
	 * Must be called from a lazy grid's content lambda, which supplies the LazyGridScope.
	 */
	operator fun invoke(grid: LazyGridScope) {
		// A null list gives a count of 0, so the grid stays empty.
		grid.items(
			count = appsScreenApplications(vizioTVApplications)?.size ?: 0,
			itemContent = { index ->
				AppsGridItemContent(connectionViewModel, density, vizioTVApplications, cardHeight, appIcons).invoke(this, index)
			})
	}
}
