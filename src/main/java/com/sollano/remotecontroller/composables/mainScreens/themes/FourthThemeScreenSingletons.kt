/*
 * Holds composable lambdas for the fourth theme screen. There are two DPadBottomBar bars, two
 * screen lambdas that pass one of them to FourthThemeScreen, and three gray volume-off icons. Each
 * bar lists every TopLevelDestination entry with no current destination and a navigation callback
 * that does nothing, so screens built from them display but never navigate.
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

// Shared composable content used by the fourth theme screen and its previews.
internal object FourthThemeScreenSingletons {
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
     * References previewBottomBar, which is declared further down; this works because the property
     * is read only when the lambda runs during composition, after the object has initialized all
     * of its properties.
     */
    val previewScreen: @Composable () -> Unit = {
        FourthThemeScreen( bottomBar = previewBottomBar )
    }
    /**
     * The three volume-off icon lambdas are identical: each loads the same drawable and tints it
     * strokeGray, so any one can stand in for another.
     */
    val secondVolumeOffIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.volume_off_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
    val thirdVolumeOffIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.volume_off_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
    val firstVolumeOffIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.volume_off_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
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
    /**
     * Uses secondPreviewBottomBar, built exactly like previewBottomBar, so both screen lambdas
     * render the same bar.
     */
    val secondPreviewScreen: @Composable () -> Unit = {
        FourthThemeScreen(bottomBar = secondPreviewBottomBar)
    }
}
