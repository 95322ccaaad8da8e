package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.Composable

/**
 * This and the next bar ignore tab selection through an empty callback.
 */
internal val lambda901077712: @Composable () -> Unit = @Composable {
    FifthNavigationTabsBar(
        onPageChanged = { }
    )
}

internal val lambdaMinus1157418670: @Composable () -> Unit = @Composable {
    FifthNavigationTabsBar(
        onPageChanged = { }
    )
}
