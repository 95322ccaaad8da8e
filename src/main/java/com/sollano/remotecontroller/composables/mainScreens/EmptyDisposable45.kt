/*
 * Disposal result whose dispose does nothing, for effects without cleanup.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable45 : DisposableEffectResult {
    override fun dispose() = Unit
}
