/*
 * Performs long-press haptic feedback on the given handle, and because it is declared suspend it
 * can only be called from a coroutine.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

suspend fun longPressHaptic(
    haptic: HapticFeedback
) {

    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
