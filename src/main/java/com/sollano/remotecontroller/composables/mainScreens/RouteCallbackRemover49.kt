/*
 * Disposal result that unregisters the given RouteCallback from the router when the effect leaves.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.mediarouter.media.MediaRouter

class RouteCallbackRemover49(
    private val router: MediaRouter,
    private val callback: RouteCallback
) : DisposableEffectResult {
    override fun dispose() {
        router.removeCallback(callback)
    }
}
