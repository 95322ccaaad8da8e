/*
 * Requests a new measure. It flips the boolean that SixthThemeMeasurePolicy reads and marks the
 * inline constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class SixthThemeRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the value always changes it (true to false, or false to true), so the state
        // read in measure always sees a new value.
        remeasureRequesterState.value = !remeasureRequesterState.value // trigger remeasure
        constraintSet.knownDirty = true
    }
}
