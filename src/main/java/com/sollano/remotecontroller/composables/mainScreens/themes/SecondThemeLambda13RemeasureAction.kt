package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SecondThemeLambda13RemeasureAction constructor(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    /**
     * Flipping the flag always changes its value, which invalidates measure. setKnownDirty marks
     * the constraint set for rebuilding.
     */
    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.setKnownDirty(true)
    }
}
