/*
 * Composes the third theme's touch pad as an overlay and wires its gestures to the connection view
 * model. It writes the content tracker and resets the scope. It calls onHelpersChanged after
 * commit only when the scope's helpers hash differs from the value taken before the reset.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

@Composable
fun ThirdThemeConstraintOverlay(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    navigateToPremium: () -> Unit,
    connectionViewModel: ConnectionViewModel
) {
    contentTracker.value = Unit
    // Captured before reset so that the later comparison can detect a change made in this pass.
    val helpersHash = scope.helpersHashCode
    scope.reset()
    ThirdTouchPad(
        onUpClick = navigateToPremium,
        onLeftDown = connectionViewModel::triggerThirdPadPressed,
        onRightDown = {gestureType: TypeOfGesture, delta: Any->
            when(gestureType) {
                TypeOfGesture.Down -> {
                    connectionViewModel.triggerRightTouchPressByThreeWayControllerUX(
                        startPad = CurrentPad.MAIN_PAD)
                }
                else -> {}
            }

        },
        onVolUpClick = connectionViewModel::triggerFifthPadPressed,
    )
    if (scope.helpersHashCode != helpersHash) {
        SideEffect(onHelpersChanged)
    }
}
