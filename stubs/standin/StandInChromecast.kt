// A stand-in Chromecast for runs and tests (devices are not rebuilt). A started one is published as
// a media route by the Cast framework stand-in (stubs/com/google/android/gms/cast/framework). As the
// Default Media Receiver does, it takes a queue of media URLs and fetches them over HTTP (from the
// phone's web server), then plays, pauses, skips and stops, and reports each player state back.
package standin

import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class StandInChromecast(val name: String) {
    val id = "standin-cast-${name.lowercase().replace(' ', '-')}"

    /** Each queued URL with the bytes fetched from it, in the order fetched. */
    val fetched = CopyOnWriteArrayList<Pair<String, ByteArray>>()

    /** Told of each status; the session's media client sets it. */
    @Volatile var onStatus: (MediaStatus) -> Unit = {}

    @Volatile var status: MediaStatus? = null
        private set

    private var queue = listOf<MediaQueueItem>()
    private var index = 0
    private var repeatMode = MediaStatus.REPEAT_MODE_REPEAT_OFF

    fun start() = apply { devices.addIfAbsent(this) }

    fun shutDown() {
        devices.remove(this)
    }

    /** Buffers while it fetches every item, then plays the one at [startIndex]; a failed fetch ends idle with an error. */
    @Synchronized
    fun load(items: List<MediaQueueItem>, startIndex: Int, repeat: Int) {
        queue = items
        index = startIndex
        repeatMode = repeat
        report(MediaStatus.PLAYER_STATE_BUFFERING)
        thread {
            val loaded = runCatching {
                items.forEach { item -> item.media!!.contentId.let { url -> fetched += url to URL(url).readBytes() } }
            }
            if (loaded.isSuccess) report(MediaStatus.PLAYER_STATE_PLAYING)
            else report(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_ERROR)
        }
    }

    fun play() = report(MediaStatus.PLAYER_STATE_PLAYING)

    fun pause() = report(MediaStatus.PLAYER_STATE_PAUSED)

    fun stop() = report(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED)

    /** Moves [step] items; past either end a repeating queue wraps, and past the last item of another one it finishes. */
    @Synchronized
    fun skip(step: Int) {
        val to = index + step
        when {
            to in queue.indices -> index = to
            repeatMode == MediaStatus.REPEAT_MODE_REPEAT_ALL && queue.isNotEmpty() -> index = to.mod(queue.size)
            step > 0 -> return report(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED)
            else -> return
        }
        report(MediaStatus.PLAYER_STATE_PLAYING)
    }

    @Synchronized
    private fun report(playerState: Int, idleReason: Int = MediaStatus.IDLE_REASON_NONE) {
        val now = MediaStatus.Builder()
            .setMediaInfo(queue.getOrNull(index)?.media)
            .setPlayerState(playerState)
            .setIdleReason(idleReason)
            .setQueueRepeatMode(repeatMode)
            .build()
        status = now
        onStatus(now)
    }

    companion object {
        /** The started stand-ins, each a media route. */
        val devices = CopyOnWriteArrayList<StandInChromecast>()
    }
}
