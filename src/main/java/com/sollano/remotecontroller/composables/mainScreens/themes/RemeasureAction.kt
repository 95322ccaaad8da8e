@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : (() -> Unit) {
    override fun invoke() {
        // Toggling always produces a new value, so readers of this state see a change.
        remeasureRequesterState.value = remeasureRequesterState.value != true
        // Force a re-measure to happen by changing the dirty state.
        constraintSet.knownDirty = true
    }
}
