/*
 * Mirrors Cast remote media status into Compose state. onStatusUpdated reads the client's current
 * status and checks whether its content id contains targetFileName. It then passes the playing,
 * ready and loading flags to the shared setters, and it changes ready and loading only for
 * matching content. When video reaches a finished idle status, it ends casting through endCastNow
 * and then runs the latest onGetDone callback. The other listener events do nothing.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastMediaListener(
    private val isVideo: Boolean,
    private val sessionManager: SessionManager?,
    private val router: MediaRouter,
    private val remoteClient: MutableState<RemoteMediaClient?>,
    private val targetFileName: MutableState<String?>,
    private val isPlayingState: MutableState<Boolean>,
    private val receiverReadyState: MutableState<Boolean>,
    private val tvLoadingState: MutableState<Boolean>,
    private val onGetDone: State<() -> Unit>
) : RemoteMediaClient.Listener {

    @Suppress("UNUSED")
    override fun onAdBreakStatusUpdated() = Unit

    override fun onMetadataUpdated() = Unit
    override fun onPreloadStatusUpdated() = Unit
    override fun onQueueStatusUpdated() = Unit
    override fun onSendingRemoteMediaRequest() = Unit

    @Suppress("UNUSED")
    override fun onStatusUpdated() {
        // Without a client or a status there is nothing to mirror, so the method returns.
        val status = remoteClient.value?.mediaStatus ?: return

        val currentId = status.mediaInfo?.contentId.orEmpty()
        val wanted = targetFileName.value

        // With no target, every item counts as a match; otherwise this is a case-insensitive
        // substring test, so the id media/Clip.MP4 with the target clip.mp4 matches.
        val isTarget = wanted?.let { currentId.contains(it, ignoreCase = true) } ?: true
        // The playing flag is set for any content, whether or not it matches the target.
        setIsPlaying(isPlayingState, status.playerState == MediaStatus.PLAYER_STATE_PLAYING)

        when (status.playerState) {
            MediaStatus.PLAYER_STATE_PLAYING,
            MediaStatus.PLAYER_STATE_PAUSED -> {
                if (isTarget) {
                    setReceiverReady(receiverReadyState, true)
                    setTvLoading(tvLoadingState, false)
                }
            }

            MediaStatus.PLAYER_STATE_BUFFERING -> {
                if (isTarget) {
                    setReceiverReady(receiverReadyState, false)
                    setTvLoading(tvLoadingState, true)
                }
            }

            MediaStatus.PLAYER_STATE_IDLE -> {
                switchPlayerState(status)
            }
        }
    }

    private fun switchPlayerState(status: MediaStatus) {
        when (status.idleReason) {
            // Other idle reasons, and finished audio, leave all state unchanged.
            MediaStatus.IDLE_REASON_FINISHED -> {
                if (isVideo) {
                    // Casting is ended before the done callback runs.
                    endCastNow(sessionManager, router)
                    onDoneLatest(onGetDone).invoke()
                }
            }
        }
    }
}
