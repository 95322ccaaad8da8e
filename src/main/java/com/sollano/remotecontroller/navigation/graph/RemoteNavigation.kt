package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

import com.sollano.remotecontroller.composables.mainScreens.RemoteRoute

/**
 * Shared with DPadAppState, which maps this route to TopLevelDestination.Remote; renaming it
 * changes both places together.
 */
const val remoteRoute = "remote_route"

/**
 * Extension method for [NavController] to navigate to 'remote' graph
 * @param navOptions navigation options for extra behaviours in transitions
 */
fun NavController.navigateToRemoteGraph(navOptions: NavOptions? = null) {
    this.navigate(remoteRoute, navOptions)
}

/**
 * Extension method for [NavGraphBuilder] for building 'remote' route
 * @param bottomBar composable bottom bar component to show in this screen
 */
fun NavGraphBuilder.remoteGraph(bottomBar: @Composable () -> Unit) {
    // The bottom bar is whatever the caller passes; this screen only places it.
    composable(route = remoteRoute) {
        ScreenAnalytics(remoteRoute)
        RemoteRoute(bottomBar = bottomBar)
    }
}
