/*
 * Tracks the app's top-level UI state: where navigation currently is, the window width, and
 * whether the device is offline. The current destination is read from the nav controller's back
 * stack and mapped to a TopLevelDestination by its route. That one result decides both whether the
 * bottom bar is shown and whether ads are needed. Offline status is the network monitor's online
 * flow inverted and shared in the supplied coroutine scope.
 */
package com.sollano.remotecontroller.ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.navigation.graph.remoteRoute
import com.sollano.remotecontroller.navigation.graph.settingsRoute
import com.sollano.remotecontroller.utils.NetworkMonitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DPadAppState(
    val navController: NavHostController,
    val coroutineScope: CoroutineScope,
    val windowSizeClass: WindowSizeClass,
    networkMonitor: NetworkMonitor
) {
    /**
     * Sharing stops 5 seconds after the last collector leaves, so a short gap such as a
     * configuration change keeps the upstream running. The value reads false, meaning online,
     * until the first emission arrives.
     */
    val isOffline: StateFlow<Boolean> = networkMonitor.isOnline
        .map(Boolean::not)
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )

    /**
     * All top level destinations.
     */
    val topLevelDestinations: List<TopLevelDestination> = TopLevelDestination.entries

    // Get current destination
    val currentDestination: NavDestination?
        @Composable get() = navController
            .currentBackStackEntryAsState().value?.destination

    // Converts route to a top level destination enum
    val currentTopLevelDestination: TopLevelDestination?
        @Composable get() = when (currentDestination?.route) {
            // The apps and cast routes are matched by string literals, while remote and settings
            // use the shared constants.
            remoteRoute -> TopLevelDestination.Remote
            "apps_route" -> TopLevelDestination.Apps
            "cast_route" -> TopLevelDestination.Cast
            // Any unlisted route, such as themes_route, gives null, and so does a missing back
            // stack entry.
            settingsRoute -> TopLevelDestination.Settings
            else -> null
        }

    /**
     * Show bottom bar based on the current relevant destination.
     */
    val shouldShowBottomBar: Boolean
        /**
         * Both conditions must hold: a compact-width window on remote_route shows the bar, while a
         * medium or expanded width, or themes_route, hides it.
         */
        @Composable get() =
            windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact &&
                    currentTopLevelDestination != null

    /**
     * Show/Load Ads based on the current relevant destination.
     */
    val isAdsNeeded: Boolean
        /**
         * This is exactly the inverse of being on a top-level destination, so it is also true
         * while no destination is known yet.
         */
        @Composable get() = currentTopLevelDestination == null
}
