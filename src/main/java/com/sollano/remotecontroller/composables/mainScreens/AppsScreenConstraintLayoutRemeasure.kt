/*
 * Forces the layout to measure again and rebuild its constraints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class AppsScreenConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        // Flipping the flag always changes its value, so the measure policy that reads it is
        // invalidated on every call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set so it is applied again on the next measure.
        constraintSet.knownDirty = true
    }
}
