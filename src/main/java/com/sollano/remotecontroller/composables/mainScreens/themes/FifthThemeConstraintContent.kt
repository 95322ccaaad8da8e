/*
 * Composes the fifth theme's content: one square center pad, placed by a remembered constraint
 * block, whose taps go to a handler bound to the connection view model. Each composition resets
 * the scope and re-creates its refs. It then compares the scope's helper hash before and after, so
 * onHelpersChanged runs only when the constraint helpers actually changed.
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

import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class FifthThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Read before reset, so the value still describes the previous composition's helpers for
        // the comparison below.
        @Suppress("DEPRECATION") val scopeHelpersHashCode = scope.helpersHashCode
        scope.reset()
        val (centerPadRef) = scope.createRefs()
        val constrainBlock = remember { PadModifierConstraints }
        val modifier = with(scope) {
            Modifier.constrainAs(ref = centerPadRef, constrainBlock = constrainBlock)
        }
        // The size chain caps the pad at 220dp and keeps it square. With 300dp of width available,
        // the width is capped at 220dp and the height follows at 220dp.
        val padModifier = modifier
            .wrapContentSize()
            .padding(top = 8.dp)
            .widthIn(max = 220.dp)
            .heightIn(max = 220.dp)
            .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = false)

        // Keyed on the view model, so a new click handler is built only when the view model
        // instance changes.
        val onClick = remember(connectionViewModel) { PadClickHandler(connectionViewModel) }
        FifthCenterPad(modifier = padModifier, onTap = onClick)
        if (scope.helpersHashCode != scopeHelpersHashCode) {
            // SideEffect defers the callback until this composition has been applied.
            SideEffect(effect = onHelpersChanged)
        }
    }
}
