@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Toggling the flag forces a remeasure, and the constraint set is marked dirty for that pass.
 */
inline fun AppsScreenConstraintLayoutRemeasure(remeasureRequesterState: MutableState<Boolean>, constraintSet: ConstraintSetForInlineDsl )  = {
 remeasureRequesterState.value = !remeasureRequesterState.value
 constraintSet.knownDirty = true
}
