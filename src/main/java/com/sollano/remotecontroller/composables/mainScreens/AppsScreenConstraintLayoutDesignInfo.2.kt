package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * The measurer is exposed through semantics as the design info provider.
 */
inline fun AppsScreenConstraintLayoutDesignInfo(measurer: Measurer2): SemanticsPropertyReceiver.() -> Unit = {
 designInfoProvider = measurer
 Unit
}
