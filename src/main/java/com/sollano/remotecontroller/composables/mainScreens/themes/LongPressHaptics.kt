/*
 * Calling the object plays a long-press haptic through the given HapticFeedback. Because it is
 * suspend, it needs a coroutine caller.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class LongPressHaptics(
    private val haptic: HapticFeedback,
) {
    suspend operator fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
