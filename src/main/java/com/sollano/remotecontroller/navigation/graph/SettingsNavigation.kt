package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

import com.sollano.remotecontroller.composables.mainScreens.SettingsRoute

/**
 * DPadAppState matches this constant to mark Settings as top-level, so the bottom bar can show and
 * ads stay off here.
 */
const val settingsRoute = "settings_route"

/**
 * Extension method for [NavController] to navigate to 'settings' graph
 * @param navOptions navigation options for extra behaviours in transitions
 */
fun NavController.navigateToSettingsGraph(navOptions: NavOptions? = null) {
    this.navigate(settingsRoute, navOptions)
}

/**
 * Extension method for [NavGraphBuilder] for building 'settings' route
 * @param bottomBar composable bottom bar component to show in this screen
 */
fun NavGraphBuilder.settingsGraph(bottomBar: @Composable () -> Unit) {
    // The caller supplies the bottom bar, so this route shows whatever is passed in.
    composable(route = settingsRoute) {
        ScreenAnalytics(settingsRoute)
        SettingsRoute(bottomBar = bottomBar)
    }
}
