/*
 * Draws the fourth theme's remote layout into a ConstraintLayoutScope that the caller supplies. A
 * center pad sits in the middle, with two matching shaped buttons below it: a keyboard button
 * under the pad's start edge and a Home button under its end edge. Pad keys and Home go to
 * connectionViewModel.onPadButtonClick, and the keyboard button calls
 * connectionViewModel.openKeyboard. On each composition the code writes contentTracker, rebuilds
 * the scope's constraints and compares the scope's helpersHashCode before and after, calling
 * onHelpersChanged when it differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthCenterPad
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun FourthThemeScreenContent(
    contentTracker : MutableState<Unit>, scope: ConstraintLayoutScope, onHelpersChanged : () -> Unit,
    connectionViewModel: ConnectionViewModel, themeColorsDelegate: MutableState<ColorPresets>,
) {

    // Writes the caller's tracker on every composition of this content.
    contentTracker.value = Unit
    // Snapshot taken before the constraints are rebuilt; it is compared at the end of the function
    // to detect a change.
    val helpersHashCode = scope.helpersHashCode

    scope.reset() // reset constraints and create new ones to be applied on each recomposition

    val (padRef, keyboardRef, homeRef) = scope.createRefs() // one reference per child

    with(scope) {
        // Centers the pad on the parent on both axes; the two buttons below are positioned
        // relative to this reference.
        val padModifier = Modifier.constrainAs(padRef) { centerTo(parent) }

        // One path shape, given in an 80 by 70 viewport, is shared by both buttons; it is built
        // again on each composition rather than remembered.
        val shape = ShapeByPathData(
            "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
            80f, 70f
        )

        // The pad is capped at 240 dp per side and kept square; given 300 dp of width, for
        // example, it still ends up at most 240 by 240 dp.
        FourthCenterPad(
            padModifier.wrapContentSize().widthIn(max = 240.dp).heightIn(max = 240.dp).aspectRatio(1F)
        ) { key -> connectionViewModel.onPadButtonClick(key) }

        Column(
            modifier = Modifier.constrainAs(keyboardRef) {
                // Hangs the keyboard button under the pad, aligned to the pad's start edge.
                top.linkTo(padRef.bottom)
                start.linkTo(padRef.start)
            }.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembered so the same source feeds both the clickable and the pressed-state reader
            // across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // While pressed, the fill turns black and both shadows take the theme's bgColor. The
            // bottom shadow's offset also moves from (3, 3) dp to (-6, 0) dp and its blur from 6
            // to 12 dp.
            val backgroundColor = if (!isPressed) fourthBtnBg else Color.Black
            val bottomShadowColor = if (!isPressed) crossBottomShadow else themeColorsDelegate.value.bgColor
            val topShadowColor = if (!isPressed) crossTopShadow else themeColorsDelegate.value.bgColor
            val shadowOffsetY = if (!isPressed) 3.dp else 0.dp
            val shadowOffsetX = if (!isPressed) 3.dp else (-6).dp
            val shadowBlur = if (!isPressed) 6.dp else 12.dp

            // Modifiers apply in order. The 12 dp top padding comes before the shadows and
            // background, so within the clipped 80 by 71 dp box they draw in the lower 80 by 59
            // dp.
            Column(
                modifier = Modifier.size(80.dp, 71.dp).clip(shape).padding(top = 12.dp)
                    .innerShadow(shape, topShadowColor, 6.dp, (-2).dp, (-1).dp)
                    .innerShadow(shape, bottomShadowColor, shadowBlur, shadowOffsetX, shadowOffsetY)
                    .background(backgroundColor, shape)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // openKeyboard is nullable; when it is unset, a tap does nothing.
                        connectionViewModel.openKeyboard?.invoke()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.keyboard_icon),
                    "",
                    Modifier.padding(top = 12.dp, end = 8.dp)
                )
            }
        }

        // Mirrored horizontally so the same shape faces the other way
        Column(
            modifier = Modifier.constrainAs(homeRef) {
                // Places the Home button under the pad, aligned to the pad's end edge. The -1 x
                // scale mirrors the whole button, including its icon and shadow offsets.
                top.linkTo(padRef.bottom)
                end.linkTo(padRef.end)
            }.wrapContentSize().scale(-1f, 1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each button has its own interaction source, so pressing one does not change how the
            // other is drawn.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            val backgroundColor = if (!isPressed) fourthBtnBg else Color.Black
            val bottomShadowColor = if (!isPressed) crossBottomShadow else themeColorsDelegate.value.bgColor
            val topShadowColor = if (!isPressed) crossTopShadow else themeColorsDelegate.value.bgColor
            val shadowOffsetY = if (!isPressed) 3.dp else 0.dp
            val shadowOffsetX = if (!isPressed) 3.dp else (-6).dp
            val shadowBlur = if (!isPressed) 6.dp else 12.dp

            Column(
                modifier = Modifier.size(80.dp, 71.dp).clip(shape).padding(top = 12.dp)
                    .innerShadow(shape, topShadowColor, 6.dp, (-2).dp, (-1).dp)
                    .innerShadow(shape, bottomShadowColor, shadowBlur, shadowOffsetX, shadowOffsetY)
                    .background(backgroundColor, shape)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Home uses the same handler as the center pad's keys.
                        connectionViewModel.onPadButtonClick(DPadBtnType.Home)
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.home_icon),
                    "",
                    Modifier.padding(top = 12.dp, end = 8.dp)
                )
            }
        }
    }

    // SideEffect runs the callback only after this composition is applied, so onHelpersChanged is
    // not called in the middle of composing.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
