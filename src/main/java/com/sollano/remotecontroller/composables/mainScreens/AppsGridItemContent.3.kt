/*
 * Draws one app card in the lazy grid. The index picks an entry from
 * appsScreenApplications(applications), and the card's height comes from
 * appsScreenCardHeight(cardHeight). A click goes to an AppInfoClickAction built from the view
 * model and that entry. A CardHeightUpdater, attached through onGloballyPositioned, gets the
 * density and the cardHeight state that every card shares. AppInfoCardContent draws the card body
 * from the entry and the icon list.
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

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppsGridItemContent(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val applications: State<Array<AppInfo>>,
    private val cardHeight: MutableState<Dp>,
    private val appIcons: State<List<AppsIconsEntity>>
) {
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        // The index is valid only while this list still matches the one whose size set the grid's
        // item count.
        val info = appsScreenApplications(applications)!![index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(appsScreenCardHeight(cardHeight))
                .padding(top = 16.dp, start = 8.dp, end = 8.dp)
                .clickable(onClick = remember(connectionViewModel, info) { AppInfoClickAction(connectionViewModel, info) })
                .onGloballyPositioned(remember(density) { CardHeightUpdater(density, cardHeight) }),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = bgDark
            )
        ) {
            AppInfoCardContent(appInfo = info, appIcons = appIcons)
        }
    }
}
