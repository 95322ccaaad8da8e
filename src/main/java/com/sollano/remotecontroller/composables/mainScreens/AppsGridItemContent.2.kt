/*
 * Draws one tappable card for the application at a given grid index. The index is looked up in the
 * list returned by appsScreenApplications, the same list whose size set the grid's item count.
 * Each card writes its measured width into the shared cardHeight state, and appsScreenCardHeight
 * reads that state to size every card, so each layout can change the state that sizes later cards.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

import kotlin.Pair

// Card shown for a single Vizio application in the apps grid
internal class AppsGridItemContent(
	private val connectionViewModel: ConnectionViewModel, private val density: Density, private val vizioTVApplications: State<List<Pair<String, VizioAppBody>>?>, private val cardHeight: MutableState<Dp>, private val appIcons: State<List<AppsIconsEntity>>
) {
	@Composable
	operator fun invoke(scope: LazyGridItemScope, index: Int) {
		// Assumes the list is non-null and the index is within its size. This holds when the grid
		// count was taken from the same list.
		val app = appsScreenApplications(vizioTVApplications)!![index]
		
		// The click lambda is remembered per view model and app, and launching passes only the
		// pair's first string. The position callback is remembered per density.
		Card(
			modifier = Modifier
				.fillMaxWidth()
				.height(appsScreenCardHeight(cardHeight))
				.padding(start = 8.dp, top = 16.dp, end = 8.dp)
				.clickable(onClick = remember(connectionViewModel, app) { { connectionViewModel.launchApplication(app.first) } })
				.onGloballyPositioned(remember(density) { CardPositionTracker(density, cardHeight) }),
			shape = RoundedCornerShape(12.dp),
			colors = CardDefaults.cardColors(
				containerColor = bgDark
			)
		) { AppsCardContent(app, appIcons) }
	}
}
