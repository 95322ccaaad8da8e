/*
 * Same body as SecondThemeLambda13RemeasureAction: it toggles the remeasure boolean, then sets
 * knownDirty on the constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SecondThemeRemeasureAction(
        private val remeasureRequesterState: MutableState<Boolean>,
        private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Negating the current value makes each call write a change, even when the action runs
        // twice in a row.
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
