/*
 * Builds a lazy grid of app cards, one per entry of the sonyApplications state, and is passed
 * where a LazyGridScope content block is expected. Each card reads its height from the shared
 * cardHeight state, which is also given with density to AppCardPositionTracker. A click sends the
 * card's AppResult with the view model to AppLaunchClick, and AppCardContent draws the card using
 * the icons state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridContent(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val sonyApplications: State<List<AppResult>>,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity>>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // The double-bang throws a NullPointerException if the read yields null; the item count is
        // fixed from this read, so 5 apps give indices 0 to 4.
        val apps = readSonyApplications(sonyApplications)!!
        scope.items(apps.size) { index ->
            val appResult = readSonyApplications(sonyApplications)!![index]
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = readCardHeight(cardHeight))
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)
                    .clickable(onClick = AppLaunchClick(connectionViewModel, appResult))
                    .onGloballyPositioned(
                        onGloballyPositioned = AppCardPositionTracker(
                            density = density,
                            cardHeight = cardHeight
                        )
                    ),
                shape = RoundedCornerShape(size = 12.dp),
                colors = CardDefaults.cardColors(containerColor = bgDark),
                content = AppCardContent(appResult = appResult, appIcons = appIcons)
            )
        }
    }
}
