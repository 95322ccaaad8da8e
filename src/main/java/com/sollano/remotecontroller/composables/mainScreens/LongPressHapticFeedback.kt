/*
 * Suspending helper that triggers the long-press haptic effect on the HapticFeedback it is given.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal suspend fun longPressHapticFeedback(haptic: HapticFeedback) {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
}
