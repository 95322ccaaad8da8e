/*
 * Disposal result that detaches the listener from the client remoteClient holds at dispose time,
 * not at creation time. It does nothing when the value is null, and it swallows any exception
 * thrown during removal.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class RemoteListenerRemover(
    private val scope: DisposableEffectScope,
    private val listener: CastMediaListener,
    private val remoteClient: MutableState<RemoteMediaClient?>
) : DisposableEffectResult {

    override fun dispose() {
        runCatching { remoteClient.value?.removeListener(listener) }
    }
}
