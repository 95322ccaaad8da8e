/*
 * Holds a stored composable that renders PremiumScreen with an empty, unmodified Modifier.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$PremiumScreenKt` {
    internal val preview: @Composable () -> Unit = {
        PremiumScreen(modifier = Modifier)
    }
}
