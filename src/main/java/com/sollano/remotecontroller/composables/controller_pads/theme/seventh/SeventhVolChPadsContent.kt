package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds everything one vol/ch pad layout needs, so the layout can be invoked later as composable
 * content inside the given ConstraintLayoutScope.
 */
class SeventhVolChPadsContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val onTap: (String) -> Unit,
    private val cornerRadius : Dp,
    private val btnBrush: Brush,
    private val inactiveInnerShadowColor: Color,
    private val onKeyboardTap : () -> Unit
) {
    /**
     * Being an operator, an instance can be called like a composable lambda.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker on every composition lets whatever observes it see that this content
        // composed again. It runs before any layout work below.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was already set is left untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset must come before createRefs, so refs and constraints from the previous pass don't
        // pile up on top of the new ones.
        scope.reset()
        with(scope) {
            val (volRef, chanRef, keyboardRef) = scope.createRefs()

            // The 12.dp end padding here and the 12.dp start padding on the channel pad give equal
            // gaps on both sides of the middle column.
            PadVerticalButton(
                modifier = Modifier
                    .constrainAs(volRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        // The volume pad's end and the middle column's start point at each other.
                        // This packs the two side by side instead of overlapping them in the
                        // centre.
                        end.linkTo(keyboardRef.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .padding(end = 12.dp),
                onTopButtonTap = { onTap(VolUp) },
                onBottomButtonTap = { onTap(VolDown) },
                lable = "Vol",
                TopButtonIcon =  R.drawable.volum_up_icon,
                BottomButtonIcon = R.drawable.volum_down_icon,
                gradientCC = cornerRadius,
                bgBrush = btnBrush,
                outerShadowRadius = 0.dp,
                outerShadowColor = whiteTransparent,
                whiteInnerShadowColor = inactiveInnerShadowColor,
                blackInnerShadowColor = blackSecondInnerShadow,
                whiteShadowRadius = 0.dp,
                whiteShadowPadding = 0.dp,
                cuteButtonShadowRadius = 5.dp,
                cuteButtonShadowPadding = 10.dp
            )

            // The middle column takes 40% of the incoming maximum width. For example, 360.dp
            // available gives a 144.dp column, and the side pads share what remains.
            Column(
                modifier = Modifier
                    .constrainAs(keyboardRef) {
                        // The top and bottom follow the volume pad rather than the parent, so the
                        // column is centred on that pad's height.
                        top.linkTo(volRef.top)
                        start.linkTo(volRef.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(volRef.bottom)
                    }
                    .fillMaxWidth(0.4F),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // This button calls onKeyboardTap rather than onTap, so it sends no key
                    // string.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onButtonTap =  {
                            onKeyboardTap()
                        },
                        gradientCC = cornerRadius,
                        whiteInnerShadowColor = inactiveInnerShadowColor,
                        whiteShadowRadius = 0.dp,
                        whiteShadowPadding = 0.dp,
                        cuteButtonShadowRadius = 5.dp,
                        cuteButtonShadowPadding = 0.dp,
                        bgBrush = btnBrush,
                        outerShadowColor = whiteTransparent,
                        textPadding = PaddingValues(
                            start = 0.dp,
                            end = 4.dp,
                            top = 0.dp,
                            bottom = 6.dp
                        ),
                        cuteButtonPadding = PaddingValues(
                            horizontal = 22.dp,
                            vertical = 14.dp
                        ),
                        text = {
                            UpdatableComposable(
                                composable = UpdatableComposables.SeventhVolChPadsContentVolText
                            )
                        }
                    )
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onButtonTap =  {
                            onTap(Back)
                        },
                        gradientCC = cornerRadius,
                        whiteInnerShadowColor = inactiveInnerShadowColor,
                        whiteShadowRadius = 0.dp,
                        whiteShadowPadding = 0.dp,
                        cuteButtonShadowRadius = 5.dp,
                        cuteButtonShadowPadding = 0.dp,
                        bgBrush = btnBrush,
                        outerShadowColor = whiteTransparent,
                        textPadding = PaddingValues(
                            start = 4.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = 6.dp
                        ),
                        cuteButtonPadding = PaddingValues(
                            horizontal = 22.dp,
                            vertical = 14.dp
                        ),
                        text = {UpdatableComposable(
                            UpdatableComposables.SeventhVolChPadsContentVolText
                        )}
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The presets start from a default ColorPresets and are replaced only when
                    // Theme.presets emits. Until then, the pressed glow uses the default bgColor.
                    val presets = remember { mutableStateOf(ColorPresets()) }

                    // The Unit key starts this collection once for the life of this composition.
                    // It is cancelled when the row leaves the composition.
                    LaunchedEffect(key1 = Unit) {
                        Theme.presets.collect {
                            presets.value = it
                        }
                    }
                    val interactionSource = remember { MutableInteractionSource() }
                    // indication is null on the clickable below, so this pressed flag is the only
                    // visual press feedback. It switches shadow, inner shadows and background
                    // together.
                    val isPressed by interactionSource.collectIsPressedAsState()
                    // Modifier order matters here. The shadow comes before clip, so it is drawn
                    // outside the rounded shape. Clip comes before background, so the fill follows
                    // the corners. Padding comes after clickable, so the 14.dp band is part of the
                    // touch area.
                    Column(
                        Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .shadow(
                                elevation = if (isPressed) 8.dp else 0.dp,
                                shape = RoundedCornerShape(cornerRadius),
                                ambientColor = if (isPressed) presets.value.bgColor else Color.Black,
                                spotColor = if (isPressed) presets.value.bgColor else Color.Black
                            ).innerShadow(
                                shape = RoundedCornerShape(cornerRadius),
                                color = if (isPressed) Color.Transparent else inactiveInnerShadowColor,
                                blur = 5.dp,
                                offsetX = 0.dp,
                                offsetY = 0.dp
                            )
                            .innerShadow(
                                shape = RoundedCornerShape(cornerRadius),
                                color = if (isPressed) presets.value.bgColor else whiteTransparent,
                                blur = if (isPressed) 10.dp else 2.dp,
                                offsetX = 0.dp,
                                offsetY =  0.dp
                            )
                            .clip(RoundedCornerShape(cornerRadius))
                            .background(
                                if (isPressed) Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Black,
                                        Color.Black
                                    )
                                ) else btnBrush)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // A clickable fires when the press is released, so VolHold is sent
                                // once per tap, not while the finger stays down.
                                onTap(VolHold)
                            }
                            .padding(vertical = 14.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            modifier = Modifier,
                            painter = painterResource(id = R.drawable.volume_off_icon), contentDescription = "",
                            tint = strokeGray
                        )
                    }
                }
            }

            PadVerticalButton(
                modifier = Modifier
                    .constrainAs(chanRef) {
                        // The channel pad is placed after the middle column and aligns its top
                        // with it. Its bottom is tied to the parent, so it can stretch further
                        // down than the column.
                        top.linkTo(keyboardRef.top)
                        start.linkTo(keyboardRef.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentHeight()
                    .padding(start = 12.dp),
                onTopButtonTap = { onTap(ChUp) },
                onBottomButtonTap = { onTap(ChDown) },
                lable = "Ch",
                TopButtonIcon =  R.drawable.chevron_gray_up,
                BottomButtonIcon = R.drawable.chevron_gray_down,
                gradientCC = cornerRadius,
                bgBrush = btnBrush,
                outerShadowColor = whiteTransparent,
                whiteInnerShadowColor = inactiveInnerShadowColor,
                whiteShadowRadius = 0.dp,
                whiteShadowPadding = 0.dp,
                cuteButtonShadowRadius = 5.dp,
                cuteButtonShadowPadding = 10.dp
            )
        }
        // SideEffect runs after each composition that succeeds, and never for one that is
        // abandoned. remember keeps the same effect instance until scope or channel changes.
        SideEffect(
            effect = remember(scope, channel) {
                SeventhVolChPadsEffect(
                    start = start,
                    end = end,
                    channel = channel,
                    scope = scope
                )
            }
        )
    }
}
