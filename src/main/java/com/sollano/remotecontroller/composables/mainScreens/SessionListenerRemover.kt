/*
 * Disposal result that removes a CastSession listener from the context's session manager. If
 * either the context or its session manager is null, dispose does nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

class SessionListenerRemover(
    private val castContext: CastContext?,
    private val sessionListener: SessionManagerListener<CastSession>
) : DisposableEffectResult {
    override fun dispose() {
        castContext?.sessionManager?.removeSessionManagerListener(
            sessionListener,
            CastSession::class.java
        )
    }
}
