/*
 * Draws a four-button directional pad inside a ConstraintLayout scope that the class is given, and
 * reports each button tap through onTap as a DirectionalPadForScrollTap carrying Left, Up, Right
 * or Down. The constructor only stores shared state, the scope, a channel and callbacks; all work
 * happens when the instance is invoked as a composable. Each run marks the shared tracker and
 * composition source, resets the scope, places the four shaped buttons and then, after composition
 * is applied, sends the current start and end values down the channel. Press feedback comes only
 * from colour swaps driven by each button's own interaction source.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

class SixthCenterPadConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val onTap: (Any?) -> Unit,
    private val themeColorsDelegate: MutableState<Any?>,
) {
    /**
     * Runs as composable content, so it can run again on every recomposition, and each run repeats
     * the marking, reset, layout and channel send in the same order.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every run so that code holding the same state can observe
        // that this content ran; whether readers are invalidated depends on the state's equality
        // policy.
        contentTracker.value = Unit
        // The source only ever moves from Unknown to Content here; any other value set elsewhere
        // is left untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Must come before createRefs so each run hands out references from the start again,
        // rather than adding four new ones per recomposition.
        scope.reset()
        with(scope) {
            // Destructuring takes exactly four references, one per button, used below by
            // constrainAs.
            val (btnLeft, btnTop, btnRight, btnBottom) = createRefs()
            // The two numbers match the extent of the path's coordinates, about 57 wide by 131
            // tall. Left and right are tall crescents, and top and bottom are the same curves with
            // x and y swapped (131 by 58).
            val leftShape = ShapeByPathData(
                "M24.92,130.52C44.5,115.64 57.15,92.03 57.15,65.44C57.15,38.86 44.5,15.24 24.92,0.36C9.42,17.62 0,40.43 0,65.44C0," +
                        "90.45 9.42,113.27 24.92,130.52Z",
                58f, 131f
            )
            val topShape = ShapeByPathData(
                "M130.52,24.92C115.64,44.5 92.03,57.15 65.44,57.15C38.86,57.15 15.24,44.5 0.36,24.92C17.62,9.42 40.43,0 " +
                        "65.44,0C90.46,0 113.27,9.43 130.52,24.92Z",
                131f,
                58f
            )
            val rightShape = ShapeByPathData(
                "M32.96,130.52C48.45,113.27 57.88,90.45 57.88,65.44C57.88,40.43 48.45,17.62 32.96,0.36C13.38,15.24 0.73" +
                        ",38.86 0.73,65.44C0.73,92.03 13.38,115.64 32.96,130.52Z",
                58f, 131f
            )
            val bottomShape = ShapeByPathData(
                "M0.79,32.96C15.67,13.38 39.28,0.73 65.87,0.73C92.46,0.73 116.07,13.39 130.95,32.97C113.7,48.46 90.89,57." +
                        "88 65.87,57.88C40.86,57.88 18.05,48.46 0.79,32.96Z",
                131f, 58f
            )


            // remember keeps the same interaction source across recompositions, so the pressed
            // state collected from it survives redraws and matches what clickable reports.
            val leftInteractionSource = remember { MutableInteractionSource() }
            val leftIsPressed = leftInteractionSource.collectIsPressedAsState()
            // When not pressed, the button has a black shadow and the sixThemeBtnBg fill. While
            // pressed, the shadow takes the theme's bgColor and the fill turns black. The same
            // swap is repeated for the other three buttons.
            val leftGradientShadowColor = if (!leftIsPressed.value) Color.Black else themeColors(themeColorsDelegate).bgColor
            val leftGradientBgColor = if (!leftIsPressed.value) sixThemeBtnBg else Color.Black
            // Height is 65% of the parent's and width is 0.44 times that height. For example, a
            // 200dp parent gives 130dp by 57.2dp, close to the 58:131 shape proportions. Because
            // shadow clips to the shape when elevation is above zero, the inner shadow and
            // background stay within the crescent.
            Box(
                Modifier
                    .constrainAs(btnLeft) {
                        // The negative margin pushes the left button 25dp past the parent's start
                        // edge. The right button below is linked to the end edge with no margin.
                        start.linkTo(parent.start, margin = -25.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxHeight(0.65f)
                    .aspectRatio(.44f)
                    .shadow(6.dp, leftShape, ambientColor = leftGradientShadowColor, spotColor = leftGradientShadowColor)
                    .innerShadow(
                        leftShape,
                        getCenterInnerColor(leftIsPressed.value, themeColors(themeColorsDelegate).bgColor),
                        blur = 7.dp,
                        offsetY = Dp(0f), offsetX = Dp(0f)
                    )
                    .background(leftGradientBgColor, leftShape)
                    .clickable(
                        interactionSource = leftInteractionSource,
                        indication = null
                    ) { onTap.invoke(DirectionalPadForScrollTapData.DirectionalPadForScrollTap(DirectionalPad.DirectionalPadForScrollKey.Left)) },
                contentAlignment = Alignment.Center
            ) {
                // Turning the icon 270 degrees makes it point left, since the unrotated icon is
                // the one used by the Up button.
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    tint = Color.White,
                    modifier = Modifier
                        .rotate(270f)
                        .scale(1.2f)
                )
            }


            val topInteractionSource = remember { MutableInteractionSource() }
            val topIsPressed = topInteractionSource.collectIsPressedAsState()
            val topGradientShadowColor = if (!topIsPressed.value) Color.Black else themeColors(themeColorsDelegate).bgColor
            val topGradientBgColor = if (!topIsPressed.value) sixThemeBtnBg else Color.Black
            // Width is 65% of the parent's and height is width divided by 2.25. For example, a
            // 200dp-wide parent gives 130dp by about 57.8dp, in line with the 131:58 shape. The
            // button is centred horizontally and pinned to the top.
            Box(
                Modifier
                    .constrainAs(btnTop) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth(0.65f)
                    .aspectRatio(2.25f)
                    .shadow(6.dp, topShape, ambientColor = topGradientShadowColor, spotColor = topGradientShadowColor)
                    .innerShadow(
                        topShape,
                        getCenterInnerColor(topIsPressed.value, themeColors(themeColorsDelegate).bgColor),
                        blur = 7.dp,
                        offsetY = Dp(0f), offsetX = Dp(0f)
                    )
                    .background(topGradientBgColor, topShape)
                    .clickable(
                        interactionSource = topInteractionSource,
                        indication = null
                    ) { onTap.invoke(DirectionalPadForScrollTapData.DirectionalPadForScrollTap(DirectionalPad.DirectionalPadForScrollKey.Up)) },
                contentAlignment = Alignment.Center
            ) {
                // The unrotated icon marks Up; the other buttons rotate this same drawable by 90,
                // 180 or 270 degrees.
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    modifier = Modifier.scale(1.2f),
                    tint = Color.White
                )
            }

            val rightInteractionSource = remember { MutableInteractionSource() }
            val rightIsPressed = rightInteractionSource.collectIsPressedAsState()
            val rightGradientShadowColor = if (!rightIsPressed.value) Color.Black else themeColors(themeColorsDelegate).bgColor
            val rightGradientBgColor = if (!rightIsPressed.value) sixThemeBtnBg else Color.Black
            // Mirrors the left button on the end edge, using the same 0.65 height and 0.44 ratio,
            // and sends Right when tapped.
            Box(
                Modifier
                    .constrainAs(btnRight) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxHeight(0.65f)
                    .aspectRatio(.44f)
                    .shadow(6.dp, rightShape, ambientColor = rightGradientShadowColor, spotColor = rightGradientShadowColor)
                    .innerShadow(
                        rightShape,
                        getCenterInnerColor(rightIsPressed.value, themeColors(themeColorsDelegate).bgColor),
                        blur = 7.dp,
                        offsetY = Dp(0f), offsetX = Dp(0f)
                    )
                    .background(rightGradientBgColor, rightShape)
                    .clickable(
                        interactionSource = rightInteractionSource,
                        indication = null
                    ) { onTap.invoke(DirectionalPadForScrollTapData.DirectionalPadForScrollTap(DirectionalPad.DirectionalPadForScrollKey.Right)) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    tint = Color.White,
                    modifier = Modifier
                        .rotate(90f)
                        .scale(1.2f)
                )
            }

            val bottomInteractionSource = remember { MutableInteractionSource() }
            val bottomIsPressed = bottomInteractionSource.collectIsPressedAsState()
            val bottomGradientShadowColor = if (!bottomIsPressed.value) Color.Black else themeColors(themeColorsDelegate).bgColor
            val bottomGradientBgColor = if (!bottomIsPressed.value) sixThemeBtnBg else Color.Black
            // Mirrors the top button on the bottom edge, using the same 0.65 width and 2.25 ratio,
            // and sends Down when tapped.
            Box(
                Modifier
                    .constrainAs(btnBottom) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth(0.65f)
                    .aspectRatio(2.25f)
                    .shadow(6.dp, bottomShape, ambientColor = bottomGradientShadowColor, spotColor = bottomGradientShadowColor)
                    .innerShadow(
                        bottomShape,
                        getCenterInnerColor(bottomIsPressed.value, themeColors(themeColorsDelegate).bgColor),
                        blur = 7.dp,
                        offsetY = Dp(0f), offsetX = Dp(0f)
                    )
                    .background(bottomGradientBgColor, bottomShape)
                    .clickable(
                        interactionSource = bottomInteractionSource,
                        indication = null
                    ) { onTap.invoke(DirectionalPadForScrollTapData.DirectionalPadForScrollTap(DirectionalPad.DirectionalPadForScrollKey.Down)) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.chevron_gray_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .rotate(180f)
                        .scale(1.2f),
                    tint = Color.White
                )
            }

            // Reads start and end at the moment it runs, not when the lambda is built. trySend
            // returns at once without suspending, and its result is not checked here.
            val saveConstraints = {
                channel.trySend(
                    DirectionalPadForScrollTapData.DirectionalPadForScrollConstraint(
                        start = start.value,
                        end = end.value
                    )
                )
            }
            // SideEffect runs the send only after each composition of this content is successfully
            // applied, so one constraint message goes out per applied run.
            SideEffect(saveConstraints)
        }
    }
}
