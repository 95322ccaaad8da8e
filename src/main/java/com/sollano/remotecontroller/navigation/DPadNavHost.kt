/*
 * Hosts the app's navigation graph. It builds one NavigationManager from the app state's
 * navController, a coroutine scope tied to this composable and a Hilt-provided
 * ScreenAnalyticsViewModel, then exposes it to all descendants through LocalNavigationManager.
 * Inside that provider, a NavHost with all animations turned off registers the feature graphs.
 * Four of the graphs receive a bottom bar whose taps are sent to the manager as NavigateToTopLevel
 * events instead of calling the navController directly.
 */
package com.sollano.remotecontroller.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import com.sollano.remotecontroller.navigation.graph.appsGraph
import com.sollano.remotecontroller.navigation.graph.castGraph
import com.sollano.remotecontroller.navigation.graph.connectionGraph
import com.sollano.remotecontroller.navigation.graph.keyboardGraph
import com.sollano.remotecontroller.navigation.graph.premiumGraph
import com.sollano.remotecontroller.navigation.graph.remoteGraph
import com.sollano.remotecontroller.navigation.graph.settingsGraph
import com.sollano.remotecontroller.navigation.graph.themesGraph
import com.sollano.remotecontroller.ui.DPadAppState
import com.sollano.remotecontroller.ui.DPadBottomBar
import com.sollano.remotecontroller.utils.data.ScreenAnalyticsViewModel

/**
 * The startDestination route must be one registered by one of the graphs below; callers can
 * override the default.
 */
@Composable
fun DPadNavHost(
    appState: DPadAppState,
    modifier: Modifier = Modifier,
    startDestination: String = "connection_route"
) {
    val navController = appState.navController
    // This scope is cancelled when DPadNavHost leaves composition, so any coroutine the manager
    // launches in it stops then too.
    val coroutineScope = rememberCoroutineScope()
    
    // Create the navigation manager
    val analytics: ScreenAnalyticsViewModel = hiltViewModel()
    // Keyed on navController and coroutineScope only, so the manager is rebuilt when either
    // changes, but not when analytics alone changes.
    val navigationManager = remember(navController, coroutineScope) {
        NavigationManager(navController, coroutineScope, analytics)
    }
    
    // Provide the navigation manager to the composition
    CompositionLocalProvider(LocalNavigationManager provides navigationManager) {
        // Enter, exit, pop-enter and pop-exit all return None, so switching destinations is
        // instant in both directions.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            enterTransition = { 
                androidx.compose.animation.EnterTransition.None 
            },
            exitTransition = { 
                androidx.compose.animation.ExitTransition.None 
            },
            popEnterTransition = { 
                androidx.compose.animation.EnterTransition.None 
            },
            popExitTransition = { 
                androidx.compose.animation.ExitTransition.None 
            },
        ) {
            // The first four graphs take no bottom bar; only the remote, apps, settings and cast
            // graphs below are given one.
            connectionGraph()
            premiumGraph()
            keyboardGraph()
            themesGraph()
            // Each of the four bar lambdas is identical: it reads appState.topLevelDestinations
            // and currentDestination, and routes every tap through navigationManager. All of them
            // use the same test tag, so a test that looks up the bar by that tag finds whichever
            // one is currently on screen.
            remoteGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(NavigationEvent.NavigateToTopLevel(destination))
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar")
                    )
                }
            )
            appsGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(NavigationEvent.NavigateToTopLevel(destination))
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar")
                    )
                }
            )
            settingsGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(NavigationEvent.NavigateToTopLevel(destination))
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar")
                    )
                }
            )
            castGraph(
                bottomBar = {
                    DPadBottomBar(
                        destinations = appState.topLevelDestinations,
                        onNavigateToDestination = { destination ->
                            navigationManager.navigate(NavigationEvent.NavigateToTopLevel(destination))
                        },
                        currentDestination = appState.currentDestination,
                        modifier = Modifier.testTag("NiaBottomBar")
                    )
                }
            )

        }
    }
}
