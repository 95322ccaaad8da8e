/*
 * Draws the four curved direction pads of a D-pad inside a ConstraintLayout and sends a tap for
 * each through onTap. An instance acts as the layout's content: invoke first writes contentTracker
 * and resets the shared ConstraintLayoutScope, then builds the four pads in a fixed order, and
 * last checks whether the scope's helpers changed. Each pad is a Box clipped and shaded by its own
 * path shape. Its colors follow its pressed state and the current theme preset.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Every field is set by the caller and kept for the object's life. scope is the same
 * ConstraintLayoutScope that the owning layout measures with, so refs made here must match the
 * ones it later solves.
 */
class SixthCenterPadConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onTap: (Int) -> Unit,
    private val themeColorsState: MutableState<ColorPresets>
) : ConstraintLayoutContent {

    /**
     * Read through the MutableState delegate, so reading bgColor inside invoke subscribes the
     * composition to theme changes and a new preset recomposes the pads.
     */
    private val themeColors by themeColorsState

    /**
     * The pad1 path has a 58 by 131 viewport, a tall shape. The Box below keeps it from stretching
     * with aspectRatio 0.44, about 58 / 131 = 0.443.
     */
    private val pad1Path = ShapeByPathData(pathString = "M24.92,130.52C44.5,115.64 57.15,92.03 57.15,65.44C57.15,38.86 44.5,15.24 24.92,0.36C9.42,17.62 0,40.43 0,65.44C0,90.45 9.42,113.27 24.92,130.52Z", width = 58f, height = 131f)

    /**
     * The pad2 path has a 131 by 58 viewport, matched by aspectRatio 2.25 in its Box (131 / 58 is
     * about 2.26). pad4 uses the same size below.
     */
    private val pad2Path = ShapeByPathData(pathString = "M130.52,24.92C115.64,44.5 92.03,57.15 65.44,57.15C38.86,57.15 15.24,44.5 0.36,24.92C17.62,9.42 40.43,0 65.44,0C90.46,0 113.27,9.43 130.52,24.92Z", width = 131f, height = 58f)

    private val pad3Path = ShapeByPathData(pathString = "M32.96,130.52C48.45,113.27 57.88,90.45 57.88,65.44C57.88,40.43 48.45,17.62 32.96,0.36C13.38,15.24 0.73,38.86 0.73,65.44C0.73,92.03 13.38,115.64 32.96,130.52Z", width = 58f, height = 131f)

    private val pad4Path = ShapeByPathData(pathString = "M0.79,32.96C15.67,13.38 39.28,0.73 65.87,0.73C92.46,0.73 116.07,13.39 130.95,32.97C113.7,48.46 90.89,57.88 65.87,57.88C40.86,57.88 18.05,48.46 0.79,32.96Z", width = 131f, height = 58f)

    @Composable
    override fun invoke() {
        // Writing the tracker makes the layout re-measure when this content recomposes
        contentTracker.value = Unit
        // Captured before reset so the hash after the four pads are built can be compared against
        // it at the end.
        val contentChanged = scope.helpersHashCode
        // Clears the previous pass's refs so createRefs hands out refs again from the start.
        scope.reset()
        // Destructuring takes exactly four refs, one per pad, in the order the Boxes below are
        // built.
        val (padCenter1Ref, padCenter2Ref, padCenter3Ref, padCenter4Ref) = scope.createRefs()
        // Declared var because it is reassigned for each pad. Each remember call is positional, so
        // every pad keeps its own source across recompositions as long as the four blocks stay in
        // this order.
        var interactionSource = remember { MutableInteractionSource() }
        val pad1Pressed by interactionSource.collectIsPressedAsState()
        // Pressing swaps the colors. The shadow takes the theme background color and the fill
        // turns black, while idle pads show a black shadow on sixThemeBtnBg. This is the only
        // press feedback, since the ripple is turned off with indication = null.
        val shadowColor1 = if (pad1Pressed) themeColors.bgColor else Color.Black
        val bg1 = if (pad1Pressed) Color.Black else sixThemeBtnBg
        // Remembered without keys, so the same constraint block is passed to constrainAs on every
        // recomposition.
        val padCenter1Modifier = remember { constrainVerticalPad1 }
        // Height is 65% of the incoming maximum height and width follows from the aspect ratio.
        // For example, a 200 dp maximum gives a 130 dp tall pad about 57 dp wide. The shadow,
        // inner shadow and background all use pad1Path, so the drawing follows the curve rather
        // than the Box bounds. The click lambda is rebuilt only when onTap changes.
        Box(modifier = with(scope) { Modifier.constrainAs(padCenter1Ref, padCenter1Modifier) }
            .fillMaxHeight(0.65f)
            .aspectRatio(0.44f)
            .shadow(
                elevation = 6.dp,
                shape = pad1Path,
                ambientColor = shadowColor1,
                spotColor = shadowColor1
            )
            .innerShadow(
                shape = pad1Path,
                color = pad1Pressed.getCenterInnerColor(themeColors.bgColor),
                7.dp,
                0.dp,
                0.dp
            )
            .background(
                bg1,
                pad1Path
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onTap) { padTap1(onTap) },
            ),
            contentAlignment = Alignment.Center) {
            // The four pads share one chevron drawable and differ only by rotation: 270, 0, 90 and
            // 180 degrees for pads 1 to 4.
            Icon(painter = painterResource(R.drawable.chevron_gray_icon), contentDescription = "", modifier = Modifier
                .rotate(270f)
                .scale(1.2f),
                tint = Color.White)
        }
        interactionSource = remember { MutableInteractionSource() }
        val pad2Pressed by interactionSource.collectIsPressedAsState()
        val shadowColor2 = if (pad2Pressed) themeColors.bgColor else Color.Black
        val bg2 = if (pad2Pressed) Color.Black else sixThemeBtnBg
        // The horizontal pads size from width instead. At fillMaxWidth(0.65f) with a 300 dp
        // maximum, the Box is 195 dp wide and about 87 dp tall at ratio 2.25.
        val padCenter2Modifier = remember { constrainHorizontalPad2 }
        Box(modifier = with(scope) { Modifier.constrainAs(padCenter2Ref, padCenter2Modifier) }
            .fillMaxWidth(0.65f)
            .aspectRatio(2.25f)
            .shadow(
                elevation = 6.dp,
                shape = pad2Path,
                ambientColor = shadowColor2,
                spotColor = shadowColor2
            )
            .innerShadow(
                shape = pad2Path,
                color = pad2Pressed.getCenterInnerColor(themeColors.bgColor),
                7.dp,
                0.dp,
                0.dp
            )
            .background(
                bg2,
                pad2Path
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onTap) { padTap2(onTap) },
            ),
            contentAlignment = Alignment.Center) {
            // No rotation here, so this pad shows the drawable in its own orientation.
            Icon(painter = painterResource(R.drawable.chevron_gray_icon), contentDescription = "", modifier = Modifier
                .scale(1.2f),
                tint = Color.White)
        }
        // The third remembered source, so its position must stay third, after pad2 and before
        // pad4.
        interactionSource = remember { MutableInteractionSource() }
        val pad3Pressed by interactionSource.collectIsPressedAsState()
        val shadowColor3 = if (pad3Pressed) themeColors.bgColor else Color.Black
        val bg3 = if (pad3Pressed) Color.Black else sixThemeBtnBg
        val padCenter3Modifier = remember { constrainVerticalPad3 }
        Box(modifier = with(scope) { Modifier.constrainAs(padCenter3Ref, padCenter3Modifier) }
            .fillMaxHeight(0.65f)
            .aspectRatio(0.44f)
            .shadow(
                elevation = 6.dp,
                shape = pad3Path,
                ambientColor = shadowColor3,
                spotColor = shadowColor3
            )
            .innerShadow(
                shape = pad3Path,
                color = pad3Pressed.getCenterInnerColor(themeColors.bgColor),
                7.dp,
                0.dp,
                0.dp
            )
            .background(
                bg3,
                pad3Path
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onTap) { padTap3(onTap) },
            ),
            contentAlignment = Alignment.Center) {
            Icon(painter = painterResource(R.drawable.chevron_gray_icon), contentDescription = "", modifier = Modifier
                .rotate(90f)
                .scale(1.2f),
                tint = Color.White)
        }
        // The fourth and last source. Adding a pad would mean another remember here, keeping the
        // earlier calls in place.
        interactionSource = remember { MutableInteractionSource() }
        val pad4Pressed by interactionSource.collectIsPressedAsState()
        val shadowColor4 = if (pad4Pressed) themeColors.bgColor else Color.Black
        val bg4 = if (pad4Pressed) Color.Black else sixThemeBtnBg
        val padCenter4Modifier = remember { constrainHorizontalPad4 }
        Box(modifier = with(scope) { Modifier.constrainAs(padCenter4Ref, padCenter4Modifier) }
            .fillMaxWidth(0.65f)
            .aspectRatio(2.25f)
            .shadow(
                elevation = 6.dp,
                shape = pad4Path,
                ambientColor = shadowColor4,
                spotColor = shadowColor4
            )
            .innerShadow(
                shape = pad4Path,
                color = pad4Pressed.getCenterInnerColor(themeColors.bgColor),
                7.dp,
                0.dp,
                0.dp
            )
            .background(
                bg4,
                pad4Path
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onTap) { padTap4(onTap) },
            ),
            contentAlignment = Alignment.Center) {
            Icon(painter = painterResource(R.drawable.chevron_gray_icon), contentDescription = "", modifier = Modifier
                .rotate(180f)
                .scale(1.2f),
                tint = Color.White)
        }
        // Helpers added or removed during this pass need a new layout
        if (contentChanged != scope.helpersHashCode) {
            // SideEffect runs only after this composition is applied, so the callback fires once
            // the new helpers are in the scope and not during composition.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
