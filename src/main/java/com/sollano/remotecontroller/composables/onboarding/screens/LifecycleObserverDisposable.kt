/*
 * Lets a Compose disposable effect detach a lifecycle observer once the effect leaves composition.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Without this, the observer stays registered and keeps receiving lifecycle events.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
