package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Always requests the LongPress type, whatever gesture triggered the call.
 */
internal fun performLongPressHaptic(hapticFeedback: HapticFeedback) {
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
}
