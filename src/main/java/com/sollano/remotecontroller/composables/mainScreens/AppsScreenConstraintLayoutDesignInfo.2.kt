@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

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
