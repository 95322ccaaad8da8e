/*
 * Registers the apps screen under a fixed route string and gives NavController a shortcut to open
 * it. The bottom bar composable passes from the graph builder straight into AppsRoute, and
 * ScreenAnalytics gets the route name first in the same composition.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.mainScreens.AppsRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val appsRoute: String = "apps_route"


fun NavGraphBuilder.appsGraph(bottomBar:@Composable (() -> Unit)) {
    composable(route = appsRoute) {
        ScreenAnalytics(appsRoute)
        AppsRoute(bottomBar = bottomBar)
    }
}

/**
 * With navOptions left null, the controller navigates with its default back stack handling.
 */
fun NavController.navigateToAppsGraph(navOptions: NavOptions?=null) {
    this.navigate(appsRoute, navOptions)
}
