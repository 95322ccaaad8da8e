package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Always uses the long-press feedback type, whatever gesture calls it.
 */
internal suspend fun performLongPressHaptic(haptic: HapticFeedback) =
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
