/*
 * Turns navigation events into calls on one NavHostController, run on the main dispatcher through
 * the given scope. Each event is first checked against the lifecycle of the current back stack
 * entry and logged as an attempt. A when block then hands it to helpers that pop the stack, open
 * routes, or switch top-level graphs with saved and restored state. Outcomes are logged as a
 * success with the resulting route, or as an error with the exception text. Both popping helpers
 * open the Remote tab when nothing could be popped.
 */
package com.sollano.remotecontroller.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.graph.navigateToAppsGraph
import com.sollano.remotecontroller.navigation.graph.navigateToCastGraph
import com.sollano.remotecontroller.navigation.graph.navigateToConnectionGraph
import com.sollano.remotecontroller.navigation.graph.navigateToPremiumGraph
import com.sollano.remotecontroller.navigation.graph.navigateToRemoteGraph
import com.sollano.remotecontroller.navigation.graph.navigateToSettingsGraph
import com.sollano.remotecontroller.utils.data.ScreenAnalyticsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationManager(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    /** The app's analytics: each event logs an attempt, then its success or error. */
    private val analytics: ScreenAnalyticsViewModel? = null
) {

    fun navigate(event: NavigationEvent) {
        // Main.immediate runs processEvent at once when the caller is already on the main thread
        // instead of queuing it; otherwise the event waits for the main thread, where
        // NavController calls belong.
        scope.launch(Dispatchers.Main.immediate) {
            processEvent(event)
        }
    }

    private fun processEvent(event: NavigationEvent) {
        val currentEntry = navController.currentBackStackEntry
        val currentRoute = currentEntry?.destination?.route

        val lifecycleState = navController.currentBackStackEntry?.lifecycle?.currentState

        // A null state, as with an empty back stack, counts as foreground, so the first navigation
        // is not dropped; an entry still in STARTED, for example mid-transition, fails
        // isAtLeast(RESUMED).
        val isInForeground = lifecycleState == null || lifecycleState.isAtLeast(Lifecycle.State.RESUMED)

        // Events are dropped while the current entry is not resumed, except leaving the premium screen
        val shouldProceed = (event is NavigationEvent.PremiumBack) || isInForeground

        // The "none" fallback is only for logging; the handlers below still receive the nullable
        // currentRoute.
        val from = currentRoute ?: "none"
        // Read before the event runs, so an error log reports the stack size as it was before the
        // failing call.
        val backStackSize = navController.currentBackStack.value.size
        analytics?.logNavigationAttempt(from, event.toString(), currentRoute, backStackSize, hasNavigated = shouldProceed)
        if (!shouldProceed) return

        try {
            when (event) {
                NavigationEvent.CloseConnection -> handleCloseConnection(currentRoute)

                NavigationEvent.ConnectionToRemote -> handleConnectionToRemote(currentRoute)

                // The second argument is isAdsNeeded; only this and the onboarding entry pass
                // true, while every other premium route uses the default false.
                NavigationEvent.ConnectionToPremium ->
                    navigateToPremium("com.stick.placement.main", true)

                NavigationEvent.OnboardingToPremium ->
                    navigateToPremium("com.stick.placement.onboarding", true)

                NavigationEvent.OpenKeyboard -> handleOpenKeyboard()

                NavigationEvent.OpenThemes -> navController.navigate("themes_route")

                NavigationEvent.RemoteToPremium ->
                    navigateToPremium("com.stick.placement.touchpad")

                NavigationEvent.RemoteToConnection -> navigateToConnection()

                NavigationEvent.AppsToConnection -> navigateToConnection()

                NavigationEvent.AppsToPremium ->
                    navigateToPremium("com.stick.placement.apps")

                NavigationEvent.CastToConnection -> navigateToConnection()
                NavigationEvent.CastToPremium ->
                    navigateToPremium("com.stick.placement.cast")
                NavigationEvent.SettingsToPremium ->
                    navigateToPremium("com.stick.placement.settings")
                NavigationEvent.ThemesToPremium ->
                    navigateToPremium("com.stick.placement.theme")

                NavigationEvent.ThemesBack -> popBackStackOrGoToRemote()

                NavigationEvent.KeyboardBack -> popBackStackOrGoToRemote()

                NavigationEvent.PremiumBack -> handlePremiumBack()

                is NavigationEvent.NavigateToTopLevel -> navigateToTopLevel(event.destination)

                NavigationEvent.NavigateBack -> navController.popBackStack()
            }
            // The destination is read again after the handler ran, so it reflects any fallback to
            // Remote.
            analytics?.logNavigationSuccess(from, navController.currentDestination?.route ?: "none")
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
            analytics?.logNavigationError(from, exception.toString(), currentRoute, backStackSize)
        } catch (e: Exception) {
            e.printStackTrace()
            analytics?.logNavigationError(from, e.toString(), currentRoute, backStackSize)
        }
    }

    /**
     * Acts only when the connection screen is on top; from any other route nothing moves, yet the
     * event is still logged as a success.
     */
    private fun handleCloseConnection(currentRoute: String?) {
        if (currentRoute == "connection_route") {
            popConnectionAndGoToRemote()
        }
    }

    private fun handleConnectionToRemote(currentRoute: String?) {
        if (currentRoute == "connection_route") {
            popConnectionAndGoToRemote()
        }
    }

    /**
     * Purchase state is read at the moment of the event; users who have not bought go to premium
     * with the keyboard placement instead.
     */
    private fun handleOpenKeyboard() {
        if (Application.isPurchased()) {
            navController.navigate("keyboard_route")
        } else {
            navigateToPremium("com.stick.placement.keyboard")
        }
    }

    private fun handlePremiumBack() {
        val currentEntry = navController.currentBackStackEntry
        // The placement comes from the premium entry's own arguments under placement_id; a missing
        // value is null and takes the else branch.
        val placementId = currentEntry?.arguments?.getString("placement_id")

        // The flag is cleared before branching, so it is reset on both paths.
        Application.setPremiumNeeded(false)

        // Only an unpaid exit from the on_start placement pops the premium entry inclusively and
        // replaces it with the connection graph, so back cannot return to premium; any other case
        // pops normally or falls back to Remote.
        if (currentEntry != null &&
            placementId == "com.stick.placement.on_start" &&
            !Application.isPurchased()) {

            navController.navigateToConnectionGraph(
                navOptions {
                    popUpTo(currentEntry.destination.id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            )
        } else {
            popBackStackOrGoToRemote()
        }
    }

    private fun navigateToConnection() {
        // launchSingleTop keeps a second connection destination from being stacked when it is
        // already on top.
        navController.navigateToConnectionGraph(
            navOptions {
                launchSingleTop = true
            }
        )
    }

    private fun navigateToPremium(
        placementId: String,
        isAdsNeeded: Boolean = false
    ) {
        navController.navigateToPremiumGraph(placementId, isAdsNeeded)
    }

    private fun navigateToTopLevel(destination: TopLevelDestination) {
        val currentRoute = navController.currentDestination?.route
        val targetRoute = when (destination) {
            TopLevelDestination.Remote -> "remote_route"
            TopLevelDestination.Apps -> "apps_route"
            TopLevelDestination.Settings -> "settings_route"
            TopLevelDestination.Cast -> "cast_route"
        }

        // Tapping the current tab does nothing; for example, Remote while on remote_route returns
        // here before any stack change.
        if (currentRoute == targetRoute) return

        // Pops to the graph, under the tabs (closing the connection screen pops the start
        // destination), while saving the current tab's state, then restores the target's state,
        // so the stack holds one tab.
        val navOptions = navOptions {
            popUpTo(navController.graph.id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }

        when (destination) {
            TopLevelDestination.Remote -> navController.navigateToRemoteGraph(navOptions)
            TopLevelDestination.Apps -> navController.navigateToAppsGraph(navOptions)
            TopLevelDestination.Settings -> navController.navigateToSettingsGraph(navOptions)
            TopLevelDestination.Cast -> navController.navigateToCastGraph(navOptions)
        }
    }

    private fun popBackStackOrGoToRemote() {
        // popBackStack returns false when nothing could be popped, and the Remote tab is opened
        // instead.
        if (!navController.popBackStack()) {
            navigateToTopLevel(TopLevelDestination.Remote)
        }
    }

    private fun popConnectionAndGoToRemote() {
        // Pops connection_route itself (inclusive true) without saving its state (saveState
        // false); false means the route was not on the stack, so Remote is opened instead.
        if (!navController.popBackStack("connection_route", true, false)) {
            navigateToTopLevel(TopLevelDestination.Remote)
        }
    }
}
