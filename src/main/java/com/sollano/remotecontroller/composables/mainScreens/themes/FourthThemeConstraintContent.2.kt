/*
 * Lays out a remote-control screen inside a supplied ConstraintLayoutScope: a horizontally
 * centered dial pad, a keyboard button at the top left, a Home button at the top right that reuses
 * the same shape mirrored, and a center button between them. Every button except the keyboard one
 * sends the ConnectionViewModel a key-down and then a key-up for a single key code; the keyboard
 * button calls the openKeyboard callback instead. Before the scope is reset and refilled, the
 * tracker and composition-source refs passed in are updated, so invoke has to run inside the
 * ConstraintLayout that owns those objects. After each composition, a side effect passes the
 * scope, the two shared offset states and the Int channel to setupPadWithBoundary.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Canvas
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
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

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * All inputs are constructor properties, so invoke takes no arguments and the caller can call an
 * instance like a function inside its ConstraintLayout body; the MutableState properties are
 * shared with that caller, which sees the values written here.
 */
class FourthThemeConstraintContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Int>,
    private val start: MutableState<Offset?>,
    private val end: MutableState<Offset?>,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColors: MutableState<ThemeColors>,
    private val openKeyboard: () -> Unit
) {
    /**
     * Each run rebuilds every reference, constraint and child. The two side buttons read their
     * pressed state, so a press recomposes this body and swaps their colours and shadows.
     */
    @Composable
    operator fun invoke() {
        // Every run writes into the shared tracker state, so code that observes it can tell the
        // content has been composed again.
        contentTracker.value = Unit
        // The source is moved only from Unknown to Content. A value that was already set by
        // another path is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is cleared before refs are created, so this run's createRefs starts fresh
        // instead of adding to the previous run's references and constraints.
        scope.reset()
        scope.apply {
            // The four refs are used further down: keyboardRef for the dial pad, torchRef for the
            // left button, plusRef for the right button and keyboardCenterRef for the center
            // button.
            val (keyboardRef, torchRef, plusRef, keyboardCenterRef) = createRefs()
            // A single path shape in an 80 by 70 coordinate space is shared by both side buttons;
            // the right button gets its mirror image from scale(-1f, 1f) rather than from a second
            // path.
            val shape = ShapeByPathData(
                "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
                80f,
                70f
            )
            FourthDialPads(
                Modifier
                    .constrainAs(keyboardRef) {
                        // The dial pad's top is tied to the left button's top rather than to the
                        // parent, so both move together when the button's negative top margin
                        // changes; its start and end link to the parent, which centers it.
                        top.linkTo(torchRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(top = 8.dp),
                { keyCode ->
                    connectionViewModel.sendKeyDown(keyCode)
                    // Each dial-pad press is sent as an immediate down and up pair for the same
                    // code, with no hold time between them.
                    connectionViewModel.sendKeyUp(keyCode)
                }
            )

            // The interaction source is remembered so its pressed state survives the
            // recompositions that the press itself triggers.
            val keyboardInteraction = remember {
                MutableInteractionSource()
            }

            val isKeyboardPressed = keyboardInteraction.collectIsPressedAsState()

            // When pressed, the button turns black and both shadow colours below switch to the
            // theme background, so the raised edge effect blends away.
            val bgKeyboardCurrent = if (!isKeyboardPressed.value)
                fourthBtnBg
            else
                Color.Black
            val crossbtnShadow1 = if (!isKeyboardPressed.value) crossTopShadow else themeColors.value.bgColor
            val crossbtnShadow2 = if (!isKeyboardPressed.value) crossBottomShadow else themeColors.value.bgColor
            // The top-left shadow changes from an offset of (3, 3) with radius 6 to an offset of
            // (-6, 0) with radius 12 while pressed, which moves the shading to suggest the button
            // is pushed in.
            val innerShadow1YKeyboard: Dp =
                if (!isKeyboardPressed.value) 3.dp else 0.dp
            val innerShadow1XKeyboard: Dp =
                if (!isKeyboardPressed.value) 3.dp else (-6).dp
            val innerShadow1RadiusKeyboard: Dp =
                if (!isKeyboardPressed.value) 6.dp else 12.dp
            Column(
                modifier = Modifier
                    .constrainAs(torchRef) {
                        start.linkTo(parent.start)
                        // A margin of -30 dp sets the button 30 dp above the parent's top edge.
                        top.linkTo(parent.top, margin = ((-30).dp))
                    }
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here: the clip applies to the full 80 by 71 box, while
                // the top padding of 12 dp comes before the shadows, background and clickable, so
                // those are confined to the area below that padding.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(shape)
                        .padding(top = 12.dp)
                        .innerShadow(shape, crossbtnShadow2, 6.dp, (-2).dp, (-1).dp)
                        .innerShadow(shape, crossbtnShadow1, innerShadow1RadiusKeyboard, innerShadow1XKeyboard, innerShadow1YKeyboard)
                        .background(color = bgKeyboardCurrent, shape = shape)
                        .clickable(
                            interactionSource = keyboardInteraction,
                            indication = null,
                            onClick = {
                                openKeyboard()
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The empty contentDescription gives the icon no accessibility label.
                    Image(
                        painterResource(R.drawable.keyboard_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 12.dp, end = 8.dp)
                    )
                }
            }
            val whiteInnerShadow = whiteSecondInnerShadow
            // Both gradient stops use the same colour, so the brush paints a solid fill in the
            // form PadSimpleButton expects.
            val buttonBrush = Brush.verticalGradient(
                listOf(
                    fourthBtnBg,
                    fourthBtnBg
                )
            )
            // The center button sits between the left button's end and the right button's start,
            // and its top is aligned with the right button's top.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(keyboardCenterRef) {
                        top.linkTo(plusRef.top)
                        start.linkTo(torchRef.end)
                        end.linkTo(plusRef.start)
                    }
                    .padding(
                        bottom = 8.dp
                    )
                    .wrapContentWidth()
                    .wrapContentHeight(),
                onClick = {
                    connectionViewModel.sendKeyDown(Key.DirectionCenter.nativeKeyCode)
                    connectionViewModel.sendKeyUp(Key.DirectionCenter.nativeKeyCode)
                },
                buttonWidth = 50.dp,
                blurRadius = 3.dp,
                offsetX = 3.dp,
                cornerRadius = 4.dp,
                brush = buttonBrush,
                innerShadow = whiteInnerShadow,
                padding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
                buttonContentPadding = PaddingValues(0.dp),
                content = {
                    Canvas(modifier = it){
                        // The rectangle's position comes from the canvas size and its size is
                        // fixed in pixels. For example, a 100 by 60 canvas gives an offset of
                        // (100/5+5, 60/2-5) = (25, 25) and a 32 by 42 rectangle.
                        val rect = Rect(
                            offset = Offset(size.width / 5 + 5f, size.height / 2f - 5f),
                            size = Size(32f, 42f)
                        )
                        // drawOfficeAndroidTV receives the white colour and the rectangle and
                        // draws into that area on this canvas.
                        drawOfficeAndroidTV(Color.White, rect)
                    }
                }
            )

            // This second interaction source, with the values derived from it, copies the left
            // button's pressed logic for the right button, so each button shows only its own
            // press.
            val keyboardInteraction2 = remember {
                MutableInteractionSource()
            }

            val isKeyboardPressed2 = keyboardInteraction2.collectIsPressedAsState()

            val bgKeyboardCurrent2 = if (!isKeyboardPressed2.value)
                fourthBtnBg
            else
                Color.Black
            val crossbtnShadow2_1 = if (!isKeyboardPressed2.value) crossTopShadow else themeColors.value.bgColor
            val crossbtnShadow2_2 = if (!isKeyboardPressed2.value) crossBottomShadow else themeColors.value.bgColor
            val innerShadow1YKeyboard2: Dp =
                if (!isKeyboardPressed2.value) 3.dp else 0.dp
            val innerShadow1XKeyboard2: Dp =
                if (!isKeyboardPressed2.value) 3.dp else (-6).dp
            val innerShadow1RadiusKeyboard2: Dp =
                if (!isKeyboardPressed2.value) 6.dp else 12.dp
            // The right button mirrors the left one in position: it is attached to the parent's
            // end with the same -30 dp top margin.
            Column(
                modifier = Modifier
                    .constrainAs(plusRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top, margin = ((-30).dp))
                    }
                    .wrapContentSize()
                    // horizontally mirrored copy of the left button shape
                    .scale(-1f, 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Because the scale applies to everything inside the outer column, this shape, its
                // shadows and the icon are all drawn flipped horizontally, which includes the
                // icon's end padding of 8 dp.
                Column(
                    modifier = Modifier
                        .size(80.dp, 71.dp)
                        .clip(shape)
                        .padding(top = 12.dp)
                        .innerShadow(shape, crossbtnShadow2_2, 6.dp, (-2).dp, (-1).dp)
                        .innerShadow(
                            shape,
                            crossbtnShadow2_1,
                            innerShadow1RadiusKeyboard2,
                            innerShadow1XKeyboard2,
                            innerShadow1YKeyboard2
                        )
                        .background(color = bgKeyboardCurrent2, shape = shape)
                        .clickable(
                            interactionSource = keyboardInteraction2,
                            indication = null,
                            onClick = {
                                connectionViewModel.sendKeyDown(
                                    Key.Home.nativeKeyCode
                                )
                                connectionViewModel.sendKeyUp(Key.Home.nativeKeyCode)
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This icon is mirrored as well, since it sits inside the column scaled by -1
                    // horizontally.
                    Image(
                        painterResource(R.drawable.home_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 12.dp, end = 8.dp)
                    )
                }
            }
            // SideEffect runs after every successful composition of this body, so the setup call
            // is repeated on each recomposition.
            SideEffect(
                {
                    // this is the ConstraintLayoutScope here. start and end resolve to the class's
                    // shared offset states, not to constraint anchors, because this lambda is
                    // outside any constrainAs block.
                    setupPadWithBoundary(this, start, end, channel)
                }
            )
        }
    }

}
