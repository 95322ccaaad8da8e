/*
 * Registers the cast screen under a fixed route string and gives NavController a shortcut to open
 * it. The bottom bar composable passes from the graph builder straight into CastRoute, and
 * ScreenAnalytics gets the route name first in the same composition.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.mainScreens.CastRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val castRoute: String = "cast_route"


fun NavGraphBuilder.castGraph(bottomBar:@Composable (() -> Unit)) {
    composable(route = castRoute) {
        ScreenAnalytics(castRoute)
        CastRoute(bottomBar = bottomBar)
    }
}

/**
 * With navOptions left null, the controller navigates with its default back stack handling.
 */
fun NavController.navigateToCastGraph(navOptions: NavOptions?=null) {
    this.navigate(castRoute, navOptions)
}
