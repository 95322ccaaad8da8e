/*
 * Constraint block for the title row: it centres the row vertically in the parent and pins its
 * start to the parent's start.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.constraintlayout.compose.ConstrainScope

object SettingsItemStartConstraint: Function1<ConstrainScope, Unit>{
    override fun invoke(scope: ConstrainScope){
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
