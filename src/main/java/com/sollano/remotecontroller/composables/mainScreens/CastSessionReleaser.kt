/*
 * Tears down casting when the effect is disposed: it stops remote media, ends the current Cast
 * session and then unselects the route. Each step is wrapped in runCatching, so an exception in
 * one step does not skip the steps after it.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastSessionReleaser(
    private val scope: DisposableEffectScope,
    private val remoteClient: MutableState<RemoteMediaClient?>,
    private val session: SessionManager?,
    private val router: MediaRouter
) : DisposableEffectResult {

    override fun dispose() {
        runCatching { remoteClient.value?.stop() }
        runCatching { session?.endCurrentSession(true) }
        // If unselecting throws, it falls back to selecting the router's default route, and that
        // call is guarded too.
        runCatching { router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED) }.onFailure {
            runCatching { router.selectRoute(router.defaultRoute) }
        }
    }
}
