package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthCenterPad
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

class FourthThemeScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColors: MutableState<ThemeColors>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; any other value already set is left as it
        // is.
        if ((compositionSource.value === CompositionSource.Unknown))
            compositionSource.value = CompositionSource.Content
        // Reset before createRefs so the references are handed out afresh on every recomposition
        // instead of adding to those from the previous run.
        scope.reset()
        val (btnCenter, leftBtn, rightBtn) = scope.createRefs()
        val padModifier = with(scope) { Modifier.constrainAs(btnCenter) {} }
        // One path drives the clip, both inner shadows and the background of both side buttons, so
        // all of them follow the same outline.
        val path = ShapeByPathData(
            "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
            80f,
            70f
        )
        val btnWidth = 80.dp
        val corner = 12.dp
        // The pad wraps its content but is capped at 240dp each way; aspectRatio keeps it square
        // and tries the width constraints before the height ones.
        FourthCenterPad(
            padModifier
                .wrapContentSize()
                .widthIn(max = 240.dp)
                .heightIn(max = 240.dp)
                .aspectRatio(1f, false),
            padAction(connectionViewModel)
        )
        val leftModifer = with(scope) {
            Modifier.constrainAs(leftBtn) {
                reference1Action(btnCenter)
            }
        }.wrapContentSize()
        Column(
            modifier = leftModifer,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each button remembers its own interaction source, so pressing one never restyles the
            // other.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            val isPressed by interactionSource.collectIsPressedAsState()
            // Pressing doubles the blur of the lower shadow, from 6dp to 12dp, for a sunken look.
            val depth = if (!isPressed) 6.dp else 12.dp

            // The clip covers the full 80x71dp box, while the top padding that follows shrinks the
            // area for the shadows, background and click target to 80x59dp.
            Column(
                modifier = Modifier
                    .size(btnWidth, 71.dp)
                    .clip(path)
                    .padding(top = corner)
                    .innerShadow(
                        shape = path,
                        color = if (!isPressed) crossTopShadow else themeColors.value.bgColor,
                        blur = 6.dp,
                        offsetX = (-2).dp,
                        offsetY = (-1).dp
                    )
                    .innerShadow(
                        shape = path,
                        color = if (!isPressed) crossBottomShadow else themeColors.value.bgColor,
                        blur = depth,
                        offsetX = if (!isPressed) 3.dp else (-6).dp,
                        offsetY = if (!isPressed) 3.dp else 0.dp
                    )
                    .background(if (!isPressed) fourthBtnBg else Color.Black, path)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = clickAction(connectionViewModel)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(R.drawable.keyboard_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                )
            }
        }
        // The right button reuses the left shape, mirrored horizontally
        val leftModifer2 = with(scope) {
            // Because the whole column is mirrored, the home icon and the shadow offsets are
            // flipped too, so the -2dp top shadow shift lands on the right.
            Modifier
                .constrainAs(rightBtn) {
                    reference2Action(btnCenter)
                }
        }
            .wrapContentSize()
            .scale(-1f, 1f)
        Column(
            modifier = leftModifer2,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val interactionSource = remember {
                MutableInteractionSource()
            }
            val isPressed by interactionSource.collectIsPressedAsState()
            // The right button's press styling matches the left one, 6dp blur at rest and 12dp
            // when pressed.
            val depth = if (!isPressed) 6.dp else 12.dp

            Column(
                modifier = Modifier
                    .size(btnWidth, 71.dp)
                    .clip(path)
                    .padding(top = corner)
                    .innerShadow(
                        shape = path,
                        color = if (!isPressed) crossTopShadow else themeColors.value.bgColor,
                        blur = 6.dp,
                        offsetX = (-2).dp,
                        offsetY = (-1).dp
                    )
                    .innerShadow(
                        shape = path,
                        color = if (!isPressed) crossBottomShadow else themeColors.value.bgColor,
                        blur = depth,
                        offsetX = if (!isPressed) 3.dp else (-6).dp,
                        offsetY = if (!isPressed) 3.dp else 0.dp
                    )
                    .background(if (!isPressed) fourthBtnBg else Color.Black, path)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = clickAction2(connectionViewModel)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(R.drawable.home_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp)
                )
            }
        }
        // SideEffect runs after every successful composition, once all constraints above have been
        // declared.
        return SideEffect(sideEffectAction(scope,start,end,channel))
    }

}
