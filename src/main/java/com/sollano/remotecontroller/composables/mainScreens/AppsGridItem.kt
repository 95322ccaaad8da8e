/*
 * Draws one app as a clickable card in a lazy grid. A click runs a LaunchAppAction built from the
 * view model and this app. After layout, a CardHeightMeasurer writes the card's measured width
 * into the shared cardHeight state. Every card reads that state for its height, so all cards end
 * up the same height.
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

class AppsGridItem(
    private val connectionViewModel: ConnectionViewModel,
    private val density: Density,
    private val androidApplications: State<List<AppsIconsEntity>?>,
    private val cardHeight: MutableState<Dp>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // The list must be non-null and index must be below its size; AppsGridContent takes its
        // item count from this list.
        val app = androidApplications.value!![index]
        // Keyed on the view model and the app, so the click handler is rebuilt only when one of
        // them changes.
        val launchAction = remember(connectionViewModel, app) {
            LaunchAppAction(connectionViewModel, app)
        }
        // Keyed only on density: the measurer keeps the cardHeight object it got in the first
        // composition.
        val onSizeChanged = remember(density) { CardHeightMeasurer(density, cardHeight) }

        // onGloballyPositioned comes after padding, so it measures the width inside the 8dp side
        // paddings. For example, a 120dp cell is measured at 104dp, and cardHeight becomes 104dp.
        // Width does not depend on height, so the value settles after one pass.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight.value)
                .padding(start = 8.dp, end = 8.dp, top = 16.dp)
                .clickable(onClick = launchAction)
                .onGloballyPositioned(onSizeChanged),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = bgDark
            )
        ) {
            AppsCardContent(app)(this)
        }
    }
}
