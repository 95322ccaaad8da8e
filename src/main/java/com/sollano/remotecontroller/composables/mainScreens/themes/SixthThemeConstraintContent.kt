/*
 * Supplies the composable content of a ConstraintLayout that holds one constrained SixthCenterPad,
 * with its taps forwarded through PadButtonHandler to the ConnectionViewModel. The file
 * suppressions let it use ConstraintLayoutScope members that are not public. Each composition
 * marks the shared contentTracker state, clears the scope, and declares the content again. It then
 * compares the scope's helpers hash from before and after, and it reports a change through
 * onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class SixthThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing this state pairs with the read of contentTracker in
        // SixthThemeMeasurePolicy.measure, which links each content pass to the measure pass.
        contentTracker.value = Unit
        // Each constraint passed to constrainAs is wrapped in remember, and the tap handler is
        // remembered per connectionViewModel, so recomposition reuses these objects.
        val content: @Composable ConstraintLayoutScope.() -> Unit = {
            val (circlePad) = createRefs()
            SixthCenterPad(
                modifier = Modifier
                    .constrainAs(circlePad, remember { PadModifierConstraints })
                    .wrapContentSize()
                    .then(
                        Modifier.padding(
                            top = 8.dp,
                        )
                    )
                    .widthIn(max = 220.dp)
                    .heightIn(max = 220.dp)
                    .aspectRatio(1f),
                onTap = remember(connectionViewModel) {
                    PadButtonHandler(connectionViewModel)
                }
            )
        }
        // Captured before reset so it can be compared with the hash after the content has
        // re-declared everything.
        val scopeHash = constraintScope.helpersHashCode
        // Clears the scope before content runs, so this pass declares the references from scratch.
        constraintScope.reset()
        constraintScope.content()
        val newScopeHash = constraintScope.helpersHashCode
        // When the hashes differ, onHelpersChanged is called from a SideEffect, which runs after
        // this composition is applied and not while it is still running.
        if (newScopeHash != scopeHash) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
