/*
 * Keeps two composable lambdas as object fields: one shows a DPadBottomBar over all
 * TopLevelDestination entries, and the other shows SettingsScreenContent with dark theme and
 * dynamic color on, every callback a no-op, and that bar as its bottomBar.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

internal object ComposableSingletonsSettingsScreenKt {
    /**
     * Unlike the remote-screen bar, this modifier only adds the test tag and does not call
     * wrapContentHeight.
     */
    internal val `lambda-1425209825`: @Composable () -> Unit = {
        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = {},
            currentDestination = null,
            modifier = Modifier.testTag("NiaBottomBar")
        )
    }

    internal val `lambda-379126984`: @Composable () -> Unit = {
        SettingsScreenContent(
            shouldDarkTheme = true,
            useDynamicColor = true,
            onBackClick = {},
            onShouldChangeDarkTheme = {},
            onWant2OpenDpadSettings = {},
            onColorPallet = {},
            bottomBar = `lambda-1425209825`
        )
    }
}
