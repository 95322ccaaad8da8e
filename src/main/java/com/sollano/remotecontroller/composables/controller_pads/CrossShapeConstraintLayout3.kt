/*
 * When invoked as a plain function, it requests a new layout pass by flipping a shared boolean
 * state and marks the constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class CrossShapeConstraintLayout3(private val remeasureRequesterState: MutableState<Boolean>,private val constraintSet: ConstraintSetForInlineDsl):()->Unit {
    /**
     * Negating rather than assigning true means every call changes the value, even repeated calls.
     */
    override fun invoke() {
        // Send a signal to compose to force a remeasure/layout/draw pass
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
