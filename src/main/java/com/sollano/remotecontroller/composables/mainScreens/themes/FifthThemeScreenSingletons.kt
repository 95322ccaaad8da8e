/*
 * Holds ready-made composable lambdas for the fifth theme screen. There are two bottom bars built
 * from DPadBottomBar, two screen lambdas that each hand one of those bars to FifthThemeScreen, and
 * two gray-tinted icons. Each bar lists every TopLevelDestination entry, marks none as current and
 * ignores navigation clicks, so a screen built from them renders but cannot navigate.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

// Shared composable content used by the fifth theme screen and its previews.
internal object FifthThemeScreenSingletons {
    /**
     * Because onNavigateToDestination does nothing and currentDestination is null, tapping a
     * destination changes no state; the test tag is what lets UI tests locate the bar.
     */
    val previewBottomBar: @Composable () -> Unit = {
        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = {  },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar")
        )
    }

    val previewScreen: @Composable () -> Unit = {
        FifthThemeScreen( bottomBar = previewBottomBar )
    }
    val secondPreviewBottomBar: @Composable () -> Unit = {
        DPadBottomBar(
            destinations = TopLevelDestination.entries,
            onNavigateToDestination = {  },
            currentDestination = null,
            modifier = Modifier
                .wrapContentHeight()
                .testTag("NiaBottomBar")
        )
    }
    /**
     * Pairs the screen with secondPreviewBottomBar, which is built exactly like previewBottomBar,
     * so both screen lambdas show the same bar.
     */
    val secondPreviewScreen: @Composable () -> Unit = {
        FifthThemeScreen(bottomBar = secondPreviewBottomBar)
    }
    /**
     * Loads the keyboard drawable through painterResource and tints it strokeGray, matching
     * homeIcon below.
     */
    val keyboardIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.keyboard_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
    val homeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.home_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
}
