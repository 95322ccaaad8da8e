/*
 * Fills a lazy grid with one clickable card per app in the observed app list. The grid reads that
 * list once for the item count, and each item reads it again by index, so both reads rely on the
 * same list. Each card launches its app by id through the view model. Its height comes from shared
 * state, and CardHeightListener writes the card's measured width back into that state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
    private val samsungApplications: State<List<AppResult>?>,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity>>,
) : (LazyGridScope) -> Unit {

    override fun invoke(grid: LazyGridScope) {
        // A null list gives zero items rather than failing.
        val list = samsungApplications.value
        // With a null key, items are keyed by position; with a null span, each card takes one
        // cell.
        grid.items(
            count = list?.size ?: 0,
            key = null,
            span = null,
            itemContent = itemContent@{ index ->
                val item = samsungApplications.value!![index]
                // The first layout uses whatever height the shared state starts with. A later pass
                // uses the width measured inside the padding. For example, a card measured 120.dp
                // wide inside its padding is given a height of 120.dp on that pass. A null app id
                // launches with an empty string.
                androidx.compose.material3.Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cardHeight.value)
                        .padding(
                            start = 8.dp,
                            top = 16.dp,
                            end = 8.dp
                        )
                        .clickable(
                            onClick = {
                                connectionViewModel.launchApplication(item.appId ?: "")
                            }
                        )
                        .onGloballyPositioned(
                            CardHeightListener(
                                density = density,
                                cardHeight = cardHeight
                            )
                        ),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = bgDark),
                    content = { AppsCardContent(item, appIcons) }
                )
            }
        )
    }
}
