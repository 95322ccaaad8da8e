/*
 * Fills a card's column with a constraint layout that shows the app through AppIcon, passing its
 * icon path and its name with null replaced so AppIcon always gets a non-null string.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

class AppsCardContent(private val app: AppsIconsEntity) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        with(cardScope) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                AppIcon(app.name ?: "", app.iconPath)
            }
        }
    }
}
