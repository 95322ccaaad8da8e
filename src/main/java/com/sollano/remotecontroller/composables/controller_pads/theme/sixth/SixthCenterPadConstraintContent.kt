package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.designInfoProvider

import com.sollano.remotecontroller.utils.innerShadow

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

class SixthCenterPadConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onTap: (PadAction) -> Unit,
    private val themeColors: MutableState<ColorModel>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition of this content, even though the value is always Unit.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source already set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears earlier refs and constraints before new refs are made, so recompositions don't
        // pile them up.
        scope.reset()

        val (padReference, okReference) = scope.createRefs()

        val topModifier = with(scope) {
            Modifier
                .constrainAs(padReference) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .aspectRatio(1f)
        }

        // Nested constraint layout that hosts the directional pad
        val density = LocalDensity.current
        // Keyed on nothing, so it keeps the density from the first composition even if density
        // later changes.
        val measurer = remember {
            Measurer2(density)
        }
        val myReference = remember { ConstraintLayoutScope() }
        val measurePolicy = remember { mutableStateOf(false) }
        val content =
            remember {
                ConstraintSetForInlineDsl(myReference)
            }
        // With neverEqualPolicy, writing Unit again still counts as a change each time.
        val layoutContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        val onHelpersChanged = remember {
            SixthCenterPadReset(measurePolicy, content)
        }

        MultiMeasureLayout(
            modifier = topModifier
                .semantics {
                    designInfoProvider = measurer
                },
            measurePolicy = remember(measurer) {
                SixthCenterPadMeasurePolicy(
                    layoutContentTracker,
                    measurer,
                    content,
                    257,
                    measurePolicy
                )
            },
            content = SixthCenterPadLayoutContent(
                layoutContentTracker,
                myReference,
                onHelpersChanged,
                onTap,
                themeColors
            )
        )

        val mutableInteractionSource = remember { MutableInteractionSource() }
        val isPressed by mutableInteractionSource.collectIsPressedAsState()
        // While pressed, the OK background turns black, the inner shadow takes the theme
        // background and the text turns white.
        val target = if (isPressed.not()) {
            themeColors.value.bgColor
        } else {
            Color.Black
        }

        val shadowColor = if (isPressed.not()) {
            Color.Transparent
        } else {
            themeColors.value.bgColor
        }

        val indicationColor = if (isPressed.not()) {
            themeColors.value.indicationColor
        } else {
            Color.White
        }
        // zIndex 9 draws OK above the pad. With a 300 px wide parent, 0.34 and a 1:1 ratio give a
        // 102 × 102 px square.
        val bottomPadModifier: Modifier = Modifier
            .zIndex(9f)
            .fillMaxWidth(fraction = 0.34f)
            .aspectRatio(1f)

        val innerShadowModifier = with(scope) {
            bottomPadModifier
                .innerShadow(
                    shape = RoundedCornerShape(27.dp),
                    color = shadowColor,
                    offsetX = 0.dp,
                    offsetY = 0.dp,
                    blur = 10.dp
                )
                .background(
                    color = target,
                    shape = RoundedCornerShape(27.dp)
                )
                .constrainAs(okReference) {
                    // Linking all four sides to the parent centres the OK button over the pad.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        }

        Column(
            modifier = innerShadowModifier
                .clickable(
                    indication = null,
                    onClick = { onTap(PadAction.OK) },
                    interactionSource = mutableInteractionSource
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "OK",
                modifier = Modifier,
                color = indicationColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center
            )
        }

        // The first pass seeds both constraint sets; later passes are sent through the channel
        SideEffect {
            // The container is cloned so the sent set keeps this pass's constraints after the
            // scope is reset on the next composition.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // Both sets start as the same object, so there is nothing to animate between at first.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = start.value

            } else {
                // trySend never suspends; if the channel can't take the set, it is dropped and the
                // result is ignored.
                channel.trySend(constraintSet)
            }
        }
    }
}
