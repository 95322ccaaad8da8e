/*
 * Disposal result that stops media on whichever client remoteClient holds when dispose runs. It
 * does nothing when no client is set, and it catches and drops any exception from stop.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class RemoteClientStopper(
    private val scope: DisposableEffectScope,
    private val remoteClient: MutableState<RemoteMediaClient?>
) : DisposableEffectResult {
    override fun dispose() {
        runCatching { remoteClient.value?.stop() }
    }
}
