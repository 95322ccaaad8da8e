/*
 * MediaRouter callback that keeps routesState equal to the router's routes that match the
 * selector. Each add, change or removal rebuilds the whole filtered list from router.routes and
 * passes it to setRoutes. It does not patch the list with the single route it receives.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class RouteCallback(
    private val selector: MediaRouteSelector,
    private val routesState: MutableState<List<MediaRouter.RouteInfo>>
) : MediaRouter.Callback() {

    @Suppress("UNUSED")
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        setRoutes(routesState, router.routes.filter { it.matchesSelector(selector) })
    }

    @Suppress("UNUSED")
    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        setRoutes(routesState, router.routes.filter { it.matchesSelector(selector) })
    }

    @Suppress("UNUSED")
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        setRoutes(routesState, router.routes.filter { it.matchesSelector(selector) })
    }
}
