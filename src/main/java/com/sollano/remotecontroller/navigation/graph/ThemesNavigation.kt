package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

import com.sollano.remotecontroller.composables.mainScreens.ThemeSelectorRoute

/**
 * DPadAppState does not map this route, so here the bottom bar is hidden and isAdsNeeded is true.
 */
const val themesRoute = "themes_route"

/**
 * Extension method for [NavController] to navigate to 'themes' graph
 * @param navOptions navigation options for extra behaviours in transitions
 */
fun NavController.navigateToThemesGraph(navOptions: NavOptions? = null) {
    this.navigate(themesRoute, navOptions)
}

/**
 * Extension method for [NavGraphBuilder] for building 'themes' route
 */
fun NavGraphBuilder.themesGraph() {
    // Unlike the other routes, no bottom bar is passed to this screen.
    composable(route = themesRoute) {
        ScreenAnalytics(themesRoute)
        ThemeSelectorRoute()
    }
}
