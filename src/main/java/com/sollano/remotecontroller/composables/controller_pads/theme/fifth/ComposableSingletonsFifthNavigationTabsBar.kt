/*
 * Both values preview FifthNavigationTabsBar with an empty onPageChanged, so picking a tab is
 * reported nowhere.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.runtime.Composable

internal val tabsBarPreview: @Composable () -> Unit = @Composable {
    FifthNavigationTabsBar(
        onPageChanged = { }
    )
}

/**
 * Same call and arguments as tabsBarPreview.
 */
internal val otherTabsBarPreview: @Composable () -> Unit = @Composable {
    FifthNavigationTabsBar(
        onPageChanged = { }
    )
}
