/*
 * Loads the given files onto a Cast receiver as a looping, autoplaying photo queue whenever a
 * session starts or resumes, and stops the local web server when the session ends. Each file's URL
 * is the server's base URL followed by the URL-encoded file name. Its content type comes from the
 * lowercased extension and falls back to image/jpeg.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.sollano.remotecontroller.utils.LocalWebServer
import java.io.File

internal class CastPreviewSessionListener(
    private val files: List<File>,
    private val webServer: LocalWebServer,
) : SessionManagerListener<CastSession> {
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        // With no files, no queue is sent.
        if (files.isEmpty()) return
        // Example: a file named "beach day.PNG" gets the URL baseUrl + "beach%20day.PNG" and the
        // type image/png. The queue starts at index 0 and repeats all items. The call is skipped
        // when the session has no remote media client.
        session.remoteMediaClient?.queueLoad(
            files.map { file ->
                MediaQueueItem.Builder(
                    MediaInfo.Builder("${webServer.baseUrl()}${Uri.encode(file.name)}")
                        .setContentType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/jpeg")
                        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                        .setMetadata(MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO).apply { putString(MediaMetadata.KEY_TITLE, file.name) })
                        .build(),
                ).setAutoplay(true).build()
            }.toTypedArray(),
            0,
            MediaStatus.REPEAT_MODE_REPEAT_ALL,
            null,
        )
    }

    /**
     * The server is stopped whatever the error code.
     */
    override fun onSessionEnded(session: CastSession, error: Int) {
        webServer.stop()
    }
    /**
     * Resuming reloads the whole queue from the first file, passing an empty session id because
     * onSessionStarted never reads it.
     */
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = onSessionStarted(session, "")
    override fun onSessionStarting(session: CastSession) = Unit
    override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
    override fun onSessionEnding(session: CastSession) = Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
}
