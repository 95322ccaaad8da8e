/*
 * Disposal result that removes a CastSession listener from a session manager it receives directly.
 * Because that manager is non-null, removal is always attempted.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

class SessionManagerRemover(
    private val sessionManager: SessionManager,
    private val listener: SessionManagerListener<CastSession>
) : DisposableEffectResult {
    override fun dispose() {
        sessionManager.removeSessionManagerListener(listener, CastSession::class.java)
    }
}
