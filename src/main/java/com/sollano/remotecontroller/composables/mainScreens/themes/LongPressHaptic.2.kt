/*
 * Triggers long-press haptic feedback, and because it is a suspend function it must be called from
 * a coroutine.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class LongPressHaptic(private val haptic: HapticFeedback) {
    suspend fun performLongPress() {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
