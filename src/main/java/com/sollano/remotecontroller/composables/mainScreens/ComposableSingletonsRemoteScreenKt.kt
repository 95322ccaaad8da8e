/*
 * Keeps two composable lambdas as object fields, so each is built once: the first shows a
 * DPadBottomBar, and the second shows RemoteScreen with that bar.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

internal object ComposableSingletonsRemoteScreenKt {
    /**
     * Lists every TopLevelDestination, passes null as the current destination and gives a
     * navigation callback that does nothing.
     */
    internal val `lambda-461788619`: @Composable () -> Unit = {
        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = {},
            currentDestination = null,
            modifier = Modifier.wrapContentHeight().testTag("NiaBottomBar")
        )
    }

    /**
     * Reads the bar field when it runs and passes it as RemoteScreen's bottomBar.
     */
    internal val `lambda-1339638936`: @Composable () -> Unit = {
        RemoteScreen(
            bottomBar = `lambda-461788619`
        )
    }
}
