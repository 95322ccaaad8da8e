/*
 * Builds the fourth theme's remote-control panel inside a ConstraintLayout scope it is given: a
 * shaped keyboard button at the left edge, a mirrored home button at the right edge, a pill button
 * between them and a touch pad below the keyboard button. Content must run as the body of that
 * layout. It marks the shared tracker, snapshots the scope's helper hash, resets the scope, and
 * declares four references and their constraints. It then compares the hash to decide whether to
 * report a helper change. Touch pad, centre button and home button events go through factory
 * functions that take the ConnectionViewModel and return the action to run, while the keyboard
 * button calls the openKeyboard callback directly.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthTouchPad
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds what Content needs across recompositions: the layout's scope and tracker state, the
 * callback for helper changes, and the view model and navigation callbacks the controls use.
 * themeColors is read as state inside Content, so replacing its value recomposes the pressed
 * colours.
 */
class FourthThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColors: MutableState<ThemeColors>,
    private val navigateToPremium: () -> Unit,
    private val openKeyboard: () -> Unit
) {
    @Composable
    fun Content() {
        // Writing the tracker on every pass lets whatever reads that state see that the content
        // recomposed, even when no constraint changed.
        contentTracker.value = Unit
        // The snapshot is taken before reset so it reflects the previous pass; the check at the
        // end compares it against the hash left by this pass's constraints.
        val helperMargin0 = scope.helpersHashCode
        // Clears what the previous pass declared, so the references and constraints below are
        // declared afresh on each recomposition.
        scope.reset()
        // Destructuring order fixes which reference each composable uses. homeRef is used by the
        // centre button before the home button is declared, which works because all four refs
        // exist from this line on.
        val (keyboardRef, homeRef, touchPadRef, buttonRef) = scope.createRefs()
        // remember keeps the same source across recompositions; a new source on each pass would
        // lose the press in progress.
        val interactionSourceKeyboard = remember { MutableInteractionSource() }
        // Press and release become state here, so each one recomposes Content and flips the
        // keyboard button between its two looks.
        val isPressedKeyboard by interactionSourceKeyboard.collectIsPressedAsState()

        // Only the top edge is constrained: the pad starts at the keyboard button's bottom edge,
        // and fillMaxWidth spans the layout's width.
        Column(modifier = with(scope) { Modifier.constrainAs(touchPadRef) {
            top.linkTo(keyboardRef.bottom)
        } }.fillMaxWidth())
        {
            // Each lambda calls its factory with the view model at event time and then invokes the
            // result. For example, a move reported as (5, -3) runs
            // touchPadMove(connectionViewModel) and passes 5 and -3 to what it returns.
            FourthTouchPad(
                navigateToPremium,
                { openKeyboardPress(connectionViewModel)() },
                { x, y -> touchPadMove(connectionViewModel)(x, y) },
                { touchPadLongPress(connectionViewModel)() }
            )
        }

        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(keyboardRef) {
                        // The negative margin places the button 4dp beyond the parent's start
                        // edge.
                        start.linkTo(
                            anchor = parent.start, margin = (-4).dp
                        )
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .wrapContentSize()
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clip covers the full 80x71dp box. padding(top = 12.dp) shrinks the area for the
            // modifiers after it, so the shadows, fill and click target cover only the lower
            // 80x59dp.
            Column(
                modifier = Modifier
                    .size(80.dp, 71.dp)
                    .clip(ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f))
                    .padding(top = 12.dp)
                    .innerShadow(
                        ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f),
                        when {
                            // Unpressed uses crossBottomShadow and pressed uses the theme
                            // background colour. The three dp values after the colour are the same
                            // in both states.
                            !isPressedKeyboard -> {
                                crossBottomShadow
                            }

                            else -> themeColors.value.bgColor
                        }, 6.dp, (-2).dp, (-1).dp
                    )
                    .innerShadow(
                        ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f),
                        when {
                            // This second shadow also changes its three dp values on press, from
                            // 6, 3, 3 to 12, -6, 0, alongside the switch from fourthBtnBg to black
                            // fill below.
                            !isPressedKeyboard -> {
                                crossTopShadow
                            }

                            else -> {
                                themeColors.value.bgColor
                            }
                        },
                        if (!isPressedKeyboard) 6.dp else 12.dp,
                        if (!isPressedKeyboard) 3.dp else (-6).dp,
                        if (!isPressedKeyboard) 3.dp else 0.dp
                    )
                    .background(
                        when {
                            !isPressedKeyboard -> {
                                fourthBtnBg
                            }

                            else -> Color.Black
                        },
                        ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f)
                    )
                    .clickable(
                        interactionSource = interactionSourceKeyboard, indication = null
                    ) {
                        // This button calls the constructor callback directly rather than going
                        // through a view-model factory like the other controls.
                        openKeyboard()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon's top and end padding apply inside the already padded 80x59dp area.
                Image(
                    painter = painterResource(id = R.drawable.keyboard_icon),
                    contentDescription = "", modifier = Modifier.padding(end = 8.dp, top = 12.dp)
                )
            }
        }

        // A click calls pressKeyCallback(connectionViewModel) at that moment and invokes the
        // result. The label comes from padButtonLabel() on each composition.
        PadSimpleButton(onClick = { pressKeyCallback(connectionViewModel)() },
            modifier = with(scope) {
                Modifier
                    .constrainAs(buttonRef) {
                        // With both start and end linked, the wrap-content button is centred
                        // horizontally between the keyboard and home buttons, 8dp below the
                        // keyboard button.
                        top.linkTo(keyboardRef.bottom, margin = 8.dp)
                        start.linkTo(keyboardRef.end)
                        end.linkTo(homeRef.start)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
                    .padding(bottom = 8.dp)
            }
                .wrapContentWidth()
                .wrapContentHeight(),
            cornerRadius = 50.dp,
            shadowColor = whiteSecondInnerShadow,
            shadowRadius = 3.dp,
            shadowOffsetX = 3.dp,
            shadowOffsetY = 4.dp,
            background = Brush.verticalGradient(
                listOf(
                    fourthBtnBg, fourthBtnBg
                )
            ),
            elevation = PaddingValues(
                horizontal = 20.dp, vertical = 8.dp
            ),
            imageSize = PaddingValues(0.dp),
            label = padButtonLabel()
        )
        // A separate source per button means pressing one shaped button never changes the other's
        // look.
        val sourceHomeButton = remember { MutableInteractionSource() }
        val isPressedHomeButton by sourceHomeButton.collectIsPressedAsState()
        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(homeRef) {
                        // This mirrors the keyboard button's constraint, placing the button 4dp
                        // beyond the parent's end edge.
                        end.linkTo(
                            anchor = parent.end, margin = (-4).dp
                        )
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
            }
                .wrapContentSize()
                // mirrored so the shape matches the keyboard button on the other side
                .scale(-1f, 1f),

            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Same shape, size, shadows and colours as the keyboard button. Because the outer
            // column is scaled by -1 on X, everything here flips horizontally: the top shadow's
            // 3dp X offset points left on screen, and the icon's end padding lands on its left
            // side.
            Column(
                modifier = Modifier
                    .size(80.dp, 71.dp)
                    .clip(ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f))
                    .padding(top = 12.dp)
                    .innerShadow(
                        ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f),
                        when {
                            !isPressedHomeButton -> {
                                crossBottomShadow
                            }

                            else -> themeColors.value.bgColor
                        }, 6.dp, (-2).dp, (-1).dp
                    )
                    .innerShadow(
                        ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f),
                        when {
                            !isPressedHomeButton -> {
                                crossTopShadow
                            }

                            else -> {
                                themeColors.value.bgColor
                            }
                        },
                        if (!isPressedHomeButton) 6.dp else 12.dp,
                        if (!isPressedHomeButton) 3.dp else (-6).dp,
                        if (!isPressedHomeButton) 3.dp else 0.dp
                    )
                    .background(
                        when {
                            !isPressedHomeButton -> {
                                fourthBtnBg
                            }

                            else -> Color.Black
                        },
                        ShapeByPathData("M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z", 80f, 70f)
                    )
                    .clickable(interactionSource = sourceHomeButton, indication = null) {
                        // Home goes through homeClick(connectionViewModel), called at click time
                        // and then invoked.
                        homeClick(connectionViewModel)()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 8.dp, top = 12.dp)
                )
            }
        }
        // The hash differs only if this pass declared different helpers than the previous one.
        // SideEffect then runs onHelpersChanged after the composition is applied rather than
        // during it.
        if (scope.helpersHashCode != helperMargin0) {
            SideEffect(onHelpersChanged)
        }
    }
}
