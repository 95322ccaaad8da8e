// Stand-in for the Cast SDK's framework: see CastContext.kt.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.concurrent.CopyOnWriteArrayList
import standin.StandInChromecast

/** A session with one stand-in Chromecast; its media client sends the media commands there. */
class CastSession internal constructor(device: StandInChromecast) {
    val remoteMediaClient: RemoteMediaClient? = RemoteMediaClient(device)
}

interface SessionManagerListener<T> {
    fun onSessionStarting(session: T)
    fun onSessionStarted(session: T, sessionId: String)
    fun onSessionStartFailed(session: T, error: Int)
    fun onSessionEnding(session: T)
    fun onSessionEnded(session: T, error: Int)
    fun onSessionResuming(session: T, sessionId: String)
    fun onSessionResumed(session: T, wasSuspended: Boolean)
    fun onSessionResumeFailed(session: T, error: Int)
    fun onSessionSuspended(session: T, reason: Int)
}

/** Starts a session when a cast route is selected and tells its listeners as sessions start and end. */
class SessionManager internal constructor() {
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<CastSession>>()
    private var session: CastSession? = null

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>, sessionClass: Class<CastSession>) {
        listeners.addIfAbsent(listener)
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>, sessionClass: Class<CastSession>) {
        listeners.remove(listener)
    }

    /** Ends the session; [stopCasting] also stops what the device plays. */
    fun endCurrentSession(stopCasting: Boolean) {
        val ending = session ?: return
        session = null
        listeners.forEach { it.onSessionEnding(ending) }
        if (stopCasting) ending.remoteMediaClient?.stop()
        listeners.forEach { it.onSessionEnded(ending, 0) }
    }

    internal fun startSession(device: StandInChromecast) {
        endCurrentSession(false)
        val started = CastSession(device)
        session = started
        listeners.forEach { it.onSessionStarting(started) }
        listeners.forEach { it.onSessionStarted(started, device.id) }
    }
}
