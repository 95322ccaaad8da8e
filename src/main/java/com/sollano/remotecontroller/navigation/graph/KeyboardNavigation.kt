/*
 * Registers the keyboard screen under a fixed route string with no bottom bar and gives
 * NavController a shortcut to open it. ScreenAnalytics gets the route name before KeyboardRoute is
 * composed.
 */
package com.sollano.remotecontroller.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.sollano.remotecontroller.composables.KeyboardRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val keyboardRoute: String = "keyboard_route"


fun NavGraphBuilder.keyboardGraph() {
    composable(route = keyboardRoute) {
        ScreenAnalytics(keyboardRoute)
        KeyboardRoute()
    }
}

/**
 * The route has no arguments, so this string is the whole navigation target.
 */
fun NavController.navigateToKeyboardGraph(navOptions: NavOptions?=null) {
    this.navigate(keyboardRoute, navOptions)
}
