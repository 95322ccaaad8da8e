/*
 * Draws a five-button directional pad inside a ConstraintLayout: an Up button on top, a row
 * holding Left, a central OK button and Right, and a Down button below. Each button keeps its own
 * remembered interaction source. Its pressed flag drives the button's border or colours, and its
 * clicks go to a handler built from onTap and that button's DPadBtnType. The Left button's
 * measured size is written into the shared chevron width and height states, which the Up and Down
 * buttons read for their own size, so those two follow it on the next recomposition. Before laying
 * out, invoke() saves the scope's helper hash and resets the scope; after all constraints are
 * declared it compares hashes to decide whether to report a helper change.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondCenterInnerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds everything the layout content needs from its caller: the ConstraintLayout scope to fill,
 * the shared state objects it reads and writes, and the callbacks for taps and helper changes.
 */
class SecondCenterPadConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onTap: (Any) -> Unit,
    private val chevronWState: MutableState<Dp>,
    private val chevronHState: MutableState<Dp>,
    private val themeColorsState: MutableState<ColorPresets>,
    private val density: Density
) {
    /**
     * Must run inside a composition, once per pass of the owning ConstraintLayout, because it
     * resets and refills the same scope every time.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker on every pass lets whatever reads that state observe that this
        // content has been composed again.
        contentTracker.value = Unit
        // Read before reset so that the hash left by the previous pass can be compared with the
        // one this pass produces at the end.
        val currentHelpersHashCode = scope.helpersHashCode
        // Clears what the previous pass declared, so the refs and constraints below are built
        // fresh on each composition.
        scope.reset()
        with(scope) {
            // ref2 anchors the Up button, ref1 the middle row and ref3 the Down button; the
            // destructuring order does not match their top-to-bottom order.
            val (ref1, ref2, ref3) = createRefs()

            // Remembered so the pressed flag survives recomposition; clickable uses indication =
            // null, so the border colour from getBtnBorder is the only visual press feedback.
            val interactionSource1 = remember { MutableInteractionSource() }
            val isPressed1 by interactionSource1.collectIsPressedAsState()
            // Keyed on onTap, so the handler is rebuilt only when a different callback instance is
            // passed in.
            val tapHandler1 = remember(onTap) { tapHandler(onTap, DPadBtnType.Up) }
            // Padding comes before size, so the 12dp gap sits above a box that is exactly
            // chevronWState by chevronHState. Reading those states here recomposes this button
            // whenever the tracker updates them.
            Box(
                modifier = Modifier
                    .constrainAs(ref2, constrainFirstChevron)
                    .padding(top = 12.dp)
                    .size(
                        width = chevronWState.value,
                        height = chevronHState.value
                    )
                    .border(
                        2.dp,
                        getBtnBorder(
                            isPressed1,
                            themeColorsState.value.bgColor
                        ),
                        RoundedCornerShape(16.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource1,
                        indication = null
                    ) { tapHandler1() },
                contentAlignment = Alignment.Center
            ) {
                // The chevron drawable is shown unrotated for Left; Up turns it 90 degrees
                // clockwise, Right 180 and Down 270.
                Icon(
                    painter = painterResource(id = R.drawable.second_pad_chevrone),
                    contentDescription = "",
                    tint = strokeGray,
                    modifier = Modifier
                        .fillMaxHeight()
                        .rotate(90f)
                )
            }

            // Takes 31% of the available height. The weights 1, 0.9 and 1 split its width, so a
            // 290dp row gives 100dp to each side button and 90dp to the centre slot.
            Row(
                modifier = Modifier
                    .constrainAs(ref1, constrainRow)
                    .fillMaxHeight(.31f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                val interactionSource2 = remember { MutableInteractionSource() }
                val isPressed2 by interactionSource2.collectIsPressedAsState()
                // Measures this button to size the top and bottom chevron buttons
                val sizeTracker = remember(density) {
                    chevronSizeTracker(density, chevronWState, chevronHState)
                }
                val tapHandler2 = remember(onTap) { tapHandler(onTap, DPadBtnType.Left) }
                // The size tracker is attached after padding and border, so it sees the inner box
                // rather than the whole weighted square; for a 100dp square that is 76 by 76dp
                // once 12dp is removed from each side.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .padding(horizontal = 12.dp, vertical = 12.dp)
                        .border(
                            2.dp,
                            getBtnBorder(
                                isPressed2,
                                themeColorsState.value.bgColor
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .onGloballyPositioned(sizeTracker)
                        .clickable(
                            interactionSource = interactionSource2,
                            indication = null
                        ) { tapHandler2() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.second_pad_chevrone),
                        contentDescription = "",
                        tint = strokeGray,
                        modifier = Modifier.fillMaxHeight()
                    )
                }

                // The centre slot fills 90% of the row's height and holds the OK button.
                Box(
                    modifier = Modifier
                        .fillMaxHeight(.9f)
                        .weight(.9f),
                    contentAlignment = Alignment.Center
                ) {
                    // The pressed flag picks every colour and offset below, so the OK button
                    // restyles itself on each press and release.
                    val interactionSource3 = remember { MutableInteractionSource() }
                    val isPressed3 by interactionSource3.collectIsPressedAsState()
                    // `true != isPressed3` is simply "not pressed". Unpressed, the second inner
                    // shadow is shifted by -1dp on both axes; pressed, it is not shifted.
                    val offset =
                        if (true != isPressed3) DpOffset(
                            x = (-1).dp,
                            y = (-1).dp
                        ) else DpOffset(x = 0.dp, y = 0.dp)
                    // Pressed and unpressed values swap roles. Unpressed shows a black outer
                    // shadow around a bgColor fill, with the highlight inner shadow and
                    // indicationColor text. Pressed shows a bgColor shadow around a black fill,
                    // with a transparent highlight and white text.
                    val shadowColor =
                        if (true != isPressed3) Color.Black
                        else themeColorsState.value.bgColor
                    val gradientColor =
                        if (true != isPressed3) themeColorsState.value.bgColor
                        else Color.Black
                    val innerShadowColor =
                        if (true != isPressed3) whiteSecondCenterInnerShadow else Color.Transparent
                    val textColor =
                        if (true != isPressed3) themeColorsState.value.indicationColor else Color.White

                    val tapHandler3 = remember(onTap) { tapHandler(onTap, DPadBtnType.Ok) }
                    // Modifier order matters here. The outer shadow comes before the clip so it is
                    // not cut off. The two inner shadows follow in order, the first offset 4 by
                    // 2dp with a 7dp blur. Clip precedes background so the fill keeps the 20dp
                    // rounded corners. The gradient lists one colour twice, so it paints a solid
                    // fill.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .shadow(
                                elevation = 4.dp,
                                shape = RoundedCornerShape(20.dp),
                                ambientColor = shadowColor,
                                spotColor = shadowColor
                            )
                            .innerShadow(
                                shape = RoundedCornerShape(20.dp),
                                color = innerShadowColor,
                                blur = 7.dp,
                                offsetX = 4.dp,
                                offsetY = 2.dp
                            )
                            .innerShadow(
                                shape = RoundedCornerShape(20.dp),
                                color = shadowColor,
                                blur = 4.dp,
                                offsetX = offset.y,
                                offsetY = offset.x,
                            )
                            .clip(RoundedCornerShape(20.dp))
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        gradientColor, gradientColor
                                    )
                                )
                            )
                            .padding(PaddingValues(0.dp))
                            .clickable(
                                interactionSource = interactionSource3,
                                indication = null
                            ) { tapHandler3() },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The outer box aligns to TopStart, but this full-size column centres the
                        // label both horizontally and vertically.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Turning off font padding makes the label centre on its glyph bounds
                            // rather than on the font's extra top and bottom spacing.
                            Text(
                                text = "OK",
                                color = textColor,
                                textAlign = TextAlign.Center,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W700,
                                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                                modifier = Modifier.wrapContentSize(),
                                style = TextStyle.Default.copy(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                    }
                }

                // Right repeats the Left pattern but has no size tracker, so only Left's
                // measurements drive the Up and Down sizes.
                val interactionSource4 = remember { MutableInteractionSource() }
                val isPressed4 by interactionSource4.collectIsPressedAsState()
                val tapHandler4 = remember(onTap) { tapHandler(onTap, DPadBtnType.Right) }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .padding(horizontal = 12.dp, vertical = 12.dp)
                        .border(
                            2.dp,
                            getBtnBorder(
                                isPressed4,
                                themeColorsState.value.bgColor
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource4,
                            indication = null
                        ) { tapHandler4() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.second_pad_chevrone),
                        contentDescription = "",
                        tint = strokeGray,
                        modifier = Modifier
                            .fillMaxHeight()
                            .rotate(180f)
                    )
                }
            }

            // Down mirrors Up: the 12dp gap is below it, and it uses the same shared width and
            // height states.
            val interactionSource5 = remember { MutableInteractionSource() }
            val isPressed5 by interactionSource5.collectIsPressedAsState()
            val tapHandler5 = remember(onTap) { tapHandler(onTap, DPadBtnType.Down) }
            Box(
                modifier = Modifier
                    .constrainAs(ref3, constrainLastChevron)
                    .padding(bottom = 12.dp)
                    .size(
                        width = chevronWState.value,
                        height = chevronHState.value
                    )
                    .border(
                        2.dp,
                        getBtnBorder(
                            isPressed5,
                            themeColorsState.value.bgColor
                        ),
                        RoundedCornerShape(16.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource5,
                        indication = null
                    ) { tapHandler5() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.second_pad_chevrone),
                    contentDescription = "",
                    tint = strokeGray,
                    modifier = Modifier
                        .fillMaxHeight()
                        .rotate(270f)
                )
            }
        }
        // A different hash means this pass declared different helpers from the last one.
        // SideEffect defers onHelpersChanged until the composition is applied. When the hashes
        // match, nothing is reported.
        if (scope.helpersHashCode != currentHelpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
