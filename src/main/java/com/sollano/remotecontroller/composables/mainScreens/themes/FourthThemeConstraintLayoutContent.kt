/*
 * Lays out the fourth theme's remote controls inside a ConstraintLayout scope passed in from
 * outside: a dial pad, a keyboard pad, a home-icon pad and a smaller middle button. Presses go
 * either to connectionViewModel.sendCommand or to the openKeyboard callback. All work happens in
 * invoke, which must run during composition. Each call resets the scope, creates fresh refs and
 * constrains the children against each other and the parent. It then reports a change in the
 * scope's helpers hash through onHelpersChanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthDialPads
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

import kotlin.collections.listOf

/**
 * Holds only the inputs that invoke needs. The themeColorsDelegate state is read during
 * composition, so its background color reaches the pressed-pad shadows.
 */
class FourthThemeConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColorsDelegate: MutableState<ThemeColors>,
    private val openKeyboard: () -> Unit
) {
    /**
     * Renders one composition pass into the shared scope. The order matters: set the tracker,
     * record the hash, reset, add constrained children, then compare hashes.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker state at the start of every composition pass, so code that
        // reads contentTracker sees that this content ran again.
        contentTracker.value = Unit
        // The hash must be captured before reset. Otherwise the comparison at the end would have
        // no record of the previous helper state.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Destructuring gives four distinct refs. These are the only anchors that the children
        // below link to each other with.
        val (dialPad, keyboardPad, exitPad, innerPad) = scope.createRefs()
        // The shape is defined in an 80 by 70 path space, and both top pads use it for clip,
        // shadows and background. Because it is built here, a new instance is made on every pass.
        val FourthKeyPad = ShapeByPathData(
            pathData = "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
            width = 80f, height = 70f

        )
        with(scope) {
            // Centred horizontally and placed below the keyboard pad. Each command the dial pad
            // emits is forwarded unchanged to sendCommand.
            FourthDialPads(
                Modifier
                    .constrainAs(dialPad) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(keyboardPad.bottom)
                    }
                    .padding(top = 8.dp)
            ) { command -> connectionViewModel.sendCommand(command) }

            // One source feeds both the clickable and the pressed-state flow, so the visuals below
            // follow actual touches on this pad.
            val interactionSource = remember { MutableInteractionSource() }
            val isKeyboardPressed by interactionSource.collectIsPressedAsState()
            // Released state: fourthBtnBg fill, crossTopShadow and crossBottomShadow colors,
            // second shadow offset (3, 3) with blur 6. Pressed state: black fill, both shadow
            // colors equal to the theme background, offset (-6, 0) with blur 12.
            val keyBoardInnerPad = if (isKeyboardPressed) Color.Black else fourthBtnBg
            val keyBoardTopShadow =
                if (isKeyboardPressed) themeColorsDelegate.value.bgColor else crossTopShadow

            val keyboardBottomShadow =
                if (isKeyboardPressed) themeColorsDelegate.value.bgColor else crossBottomShadow
            val keyboardBottomShadowSize =
                if (isKeyboardPressed) 0.dp else 3.dp
            // The "top" size goes to offsetX and the "bottom" size goes to offsetY in the second
            // inner shadow.
            val keyboardTopShadowSize =
                if (isKeyboardPressed) (-6).dp else 3.dp

            val blurRadius =
                if (isKeyboardPressed) 12.dp else 6.dp
            // Anchored to the parent's top-start corner. Because the dial pad links to this pad's
            // bottom, this pad's height decides where the dial pad starts.
            Column(
                modifier = Modifier
                    .constrainAs(keyboardPad) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .wrapContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first inner shadow always keeps offset (-2, -1) and blur 6, and only its
                // color changes when pressed. indication = null means no ripple, so the shadow and
                // fill changes are the only press feedback.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(FourthKeyPad)
                        .padding(top = 12.dp)
                        .innerShadow(
                            shape = FourthKeyPad,
                            color = keyboardBottomShadow,
                            blurRadius = 6.dp,
                            offsetX = (-2).dp,
                            offsetY = (-1).dp,
                        )
                        .innerShadow(
                            shape = FourthKeyPad,
                            color = keyBoardTopShadow,
                            blurRadius = blurRadius,
                            offsetX = keyboardTopShadowSize,
                            offsetY = keyboardBottomShadowSize,
                        )
                        .background(
                            color = keyBoardInnerPad, shape = FourthKeyPad
                        )
                        .clickable(
                            interactionSource,
                            indication = null,
                            onClick = { openKeyboard() }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Padding top 12 and end 8 shifts the icon inside the shape instead of
                    // centring it exactly.
                    Image(
                        modifier = Modifier.padding(top = 12.dp, end = 8.dp),
                        painter = painterResource(id = R.drawable.keyboard_icon),
                        contentDescription = "",
                        )
                }
            }



            // Spans horizontally from the keyboard pad's start to the exit pad's end, with its
            // bottom on the keyboard pad's bottom. This places it centred between the two top
            // pads. Clicking sends keyONE.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(innerPad) {
                        start.linkTo(keyboardPad.start)
                        end.linkTo(exitPad.end)
                        bottom.linkTo(keyboardPad.bottom)
                    }
                    .padding(bottom = 8.dp)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                size = 50.dp,
                color = whiteSecondInnerShadow,
                onClick = { connectionViewModel.sendCommand(keyONE) },
                bottomShadowSize = 3.dp,
                bottomShadowColor = 3.dp,
                topShadowColor = 4.dp,
                gradient = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
                innerPadding = PaddingValues(0.dp),
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.tv_icon),
                        contentDescription = "",
                    )
                }
            )

            // A second, separate source, so pressing one pad never changes how the other pad
            // looks.
            val interactionSource2 = remember { MutableInteractionSource() }
            val isExitPressed by interactionSource2.collectIsPressedAsState()
            // These values follow the same pressed and released table as the keyboard pad. Only
            // the pressed flag they read is different.
            val keyBoardInnerPad2 = if (isExitPressed) Color.Black else fourthBtnBg
            val keyBoardTopShadow2 =
                if (isExitPressed) themeColorsDelegate.value.bgColor else crossTopShadow

            val keyboardBottomShadow2 =
                if (isExitPressed) themeColorsDelegate.value.bgColor else crossBottomShadow
            val keyboardBottomShadowSize2 =
                if (isExitPressed) 0.dp else 3.dp
            val keyboardTopShadowSize2 =
                if (isExitPressed) (-6).dp else 3.dp

            val blurRadius2 =
                if (isExitPressed) 12.dp else 6.dp
            // Same pad shape as the keyboard pad, mirrored horizontally
            Column(
                modifier = Modifier
                    .constrainAs(exitPad) {
                        // Anchored to the parent's top-end corner. The scale below flips
                        // everything inside: the home icon, the clipped shape and the shadow
                        // offsets. So the fixed -2 x offset points the opposite way on screen.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .wrapContentSize()
                    .scale(scaleX = -1f, scaleY = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This uses the same modifier chain as the keyboard pad, but a click sends
                // keyTHEATRE instead of opening the keyboard.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(FourthKeyPad)
                        .padding(top = 12.dp)
                        .innerShadow(
                            shape = FourthKeyPad,
                            color = keyboardBottomShadow2,
                            blurRadius = 6.dp,
                            offsetX = (-2).dp,
                            offsetY = (-1).dp,
                        )
                        .innerShadow(
                            shape = FourthKeyPad,
                            color =keyBoardTopShadow2,
                            blurRadius = blurRadius2,
                            offsetX = keyboardTopShadowSize2,
                            offsetY = keyboardBottomShadowSize2,
                        )
                        .background(
                            color = keyBoardInnerPad2, shape = FourthKeyPad
                        )
                        .clickable(
                            interactionSource2,
                            indication = null,
                            onClick ={connectionViewModel.sendCommand(keyTHEATRE)}

                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon's end padding and the image itself are also drawn mirrored because
                    // of the parent column's scale.
                    Image(
                        modifier = Modifier.padding(top = 12.dp, end = 8.dp),
                        painter = painterResource(id = R.drawable.home_icon),
                        contentDescription = "",)
                }
            }
        }
        // The helpers hash is compared after all children have been constrained. onHelpersChanged
        // runs through SideEffect, after this composition is applied, and only when the hash
        // differs.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
