// Stand-in for the Cast SDK's framework: see CastContext.kt.
package com.google.android.gms.cast.framework.media

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import standin.StandInChromecast

/** Sends the media commands to the session's stand-in Chromecast and, on the main thread, tells the listeners of each status it reports. */
class RemoteMediaClient internal constructor(private val device: StandInChromecast) {
    /**
     * Only onStatusUpdated and onSendingRemoteMediaRequest are called here; the Cast SDK also
     * calls the other four on their own changes.
     */
    interface Listener {
        fun onStatusUpdated()
        fun onMetadataUpdated()
        fun onQueueStatusUpdated()
        fun onPreloadStatusUpdated()
        fun onSendingRemoteMediaRequest()
        fun onAdBreakStatusUpdated()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val main = Handler(Looper.getMainLooper())

    var mediaStatus: MediaStatus? = null
        private set

    init {
        device.onStatus = { status ->
            main.post {
                mediaStatus = status
                listeners.forEach { it.onStatusUpdated() }
            }
        }
    }

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * customData reaches no receiver here, unlike in the Cast SDK.
     */
    fun queueLoad(items: Array<MediaQueueItem>, startIndex: Int, repeatMode: Int, customData: JSONObject?) {
        listeners.forEach { it.onSendingRemoteMediaRequest() }
        device.load(items.toList(), startIndex, repeatMode)
    }

    fun queueNext(customData: JSONObject?) = device.skip(1)

    fun queuePrev(customData: JSONObject?) = device.skip(-1)

    fun togglePlayback() =
        if (mediaStatus?.playerState == MediaStatus.PLAYER_STATE_PLAYING) device.pause() else device.play()

    fun stop() = device.stop()
}
