package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class CrossShapeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val localShadowColor: Color,
    private val localStrokeShadowColor: Color,
    private val onTap: (String) -> Unit,
    private val themeColors: MutableState<ThemeColors>,
    private val interactionSource: MutableInteractionSource
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker on every composition notifies its readers; under a never-equal
        // policy, as at 116, even the same Unit counts as a change.
        contentTracker.value = Unit
        // An already-set composition source is kept; only the initial Unknown value is replaced.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears the references and constraints of the previous composition so createRefs
            // starts from an empty scope each time.
            reset()
            val (topRef, shadowRef) = createRefs()
            val shape = ShapeByPathData()
            // clip comes before the shadows, fill and border, so all of them are drawn inside the
            // cross shape.
            val crossModifier = Modifier
                .constrainAs(topRef) {
                    centerTo(parent)
                }
                .clip(shape)
                .innerShadow(
                    blur = 6.dp,
                    offsetX = -(4.dp),
                    offsetY = -(4.dp),
                    shape = shape,
                    color = localShadowColor
                )
                .innerShadow(
                    shape = shape,
                    color = localStrokeShadowColor,
                    blur = 5.dp,
                    offsetX = 5.dp,
                    offsetY = 5.dp
                )
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            themeColors.value.bgColor,
                            themeColors.value.bgColor,
                        )
                    )
                )
                .border(width = 1.dp, color = themeColors.value.bgColor, shape = shape)

            val density = LocalDensity.current
            // The measurer is created once, so it keeps the density from the first composition.
            val measurer = remember {
                Measurer2(
                    density
                )
            }
            val innerScope = remember { ConstraintLayoutScope() }
            val remeasureRequested = remember { mutableStateOf(false) }
            val optimizationLevel = 257
            val constraintSet: ConstraintSetForInlineDsl = remember {
                ConstraintSetForInlineDsl(innerScope)
            }
            // This local shadows the constructor's contentTracker for the rest of the block; the
            // inner content and measure policy share this one.
            val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // optimizationLevel is a constant, so the policy is rebuilt only when the measurer
            // changes.
            val measurePolicy = remember(measurer, optimizationLevel) {
                ConstraintMeasurePolicy(
                    contentTracker,
                    measurer,
                    constraintSet,
                    optimizationLevel,
                    remeasureRequested
                )
            }
            val contentBlock = remember {
                ConstraintContentMeasureBlock(remeasureRequested, constraintSet)
            }
            val measureBlocks = remember(measurer) {
                ConstraintMeasureBlock(measurer)
            }

            MultiMeasureLayout(
                modifier = crossModifier.semantics(properties = measureBlocks),
                content = {
                    ConstraintContent(
                        contentTracker = contentTracker,
                        scope = innerScope,
                        compositionSource = contentBlock,
                        interactionSource = interactionSource,
                        onTap = onTap,
                    )
                },
                measurePolicy = measurePolicy
            )

            // The OK button has its own interaction source, separate from the pads, and its
            // pressed state picks the inner shadow colour.
            val position = remember { MutableInteractionSource() }
            val isTouch by position.collectIsPressedAsState()
            val shadowColor = if (!isTouch) themeColors.value.shadowColor else whiteSecondInnerShadow
            // Declared after the cross and centred on the same parent, so it is drawn on top of
            // it.
            Column(
                modifier = Modifier
                    .constrainAs(shadowRef) {
                        centerTo(parent)
                    }
                    .size(70.dp)
                    .shadow(
                        color = crossTopShadow,
                        elevation = 1.dp,
                        offsetX = 2.dp,
                        offsetY = 10.dp
                    )
                    .background(themeColors.value.bgColor, RoundedCornerShape(100.dp))
                    .innerShadow(
                        shape = RoundedCornerShape(100.dp),
                        blur = 5.dp,
                        offsetX = 3.dp,
                        color = shadowColor,
                        offsetY = 3.dp,
                    )
                    .clickable(
                        interactionSource = position,
                        indication = null,
                        onClick = { onTap("OK") },
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "OK", color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                )
            }

            // Stores the first constraint set, then sends later ones through the channel
            val sendBlock = remember(scope, channel) {
                {
                    RawConstraintSet(scope.containerObject.clone()).let {
                        if (start.value != null && end.value != null) {
                            // trySend never suspends, which matters because SideEffect cannot
                            // suspend; a send that fails, such as on a full or closed channel, is
                            // ignored and that set is dropped.
                            channel.trySend(it)
                        } else {
                            // If only one of start or end is set, both are overwritten with this
                            // set.
                            start.value = it
                            end.value = start.value
                        }
                    }
                    // Explicit Unit makes the lambda type () -> Unit as SideEffect expects,
                    // instead of returning the let result.
                    Unit
                }
            }
            // Runs after the composition is applied, so it captures the constraints created by
            // constrainAs in this pass.
            SideEffect(sendBlock)
        }
    }
}
