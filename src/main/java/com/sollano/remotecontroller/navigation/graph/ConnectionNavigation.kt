/*
 * Registers the connection screen under a fixed route string with no bottom bar and gives
 * NavController a shortcut to open it. ScreenAnalytics gets the route name before ConnectionRoute
 * is composed.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.ConnectionRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val connectionRoute: String = "connection_route"


fun NavGraphBuilder.connectionGraph() {
    composable(route = connectionRoute) {
        ScreenAnalytics(connectionRoute)
        ConnectionRoute()
    }
}

/**
 * The route has no arguments, so this string is the whole navigation target.
 */
fun NavController.navigateToConnectionGraph(navOptions: NavOptions?=null) {
    this.navigate(connectionRoute, navOptions)
}
