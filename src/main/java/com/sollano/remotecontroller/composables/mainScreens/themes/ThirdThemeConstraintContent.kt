/*
 * Lays out the third theme's controls inside a constraint layout: a cross-shaped pad at the top
 * with two labelled buttons below it, one on each side of an invisible centre line. Each run
 * writes the content tracker that ThirdThemeConstraintMeasurePolicy reads during measure. It then
 * clears the scope and declares its references and constraints afresh. After composition commits,
 * it hands the scope to the channel, but only when both start and end hold values.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.CrossShapeWithRoundedCorners
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.channels.Channel

@Composable
fun ThirdThemeConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<ConstraintLayoutScope>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    connectionViewModel: ConnectionViewModel
) {

    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that is already recorded is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears refs and constraints from the previous pass, so the calls below are declared afresh
    // rather than added to the old ones.
    scope.reset()
    with(scope) {
        // tb1 is the cross pad, tb2 and tb3 are the left and right buttons, and allIn_ is the
        // centre line. A ref can be linked before the composable that uses it appears.
        val (tb1, tb2, tb3, allIn_) = createRefs()
        // This is built here but applied only to the cross pad at the end; it pins tb1 to the top,
        // centred between the parent's edges.
        val padModifier = Modifier
            .constrainAs(tb1) {
                // Inside constrainAs, start and end are the receiver's anchors, which shadow the
                // function's start and end parameters.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

        PadSimpleButton(
            modifier = Modifier
                .constrainAs(tb2) {
                    // Below the cross pad, centred between the parent start and the centre line,
                    // which puts it in the middle of the left half.
                    top.linkTo(tb1.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(allIn_.start)
                }
                .padding(top = 8.dp)
                .wrapContentWidth(),
            click = { connectionViewModel.triggerFourthPadPressed() },
            moonSize = 100.dp,
            color = whiteSecondInnerShadow,
            blurRadiusShadowOut = 2.dp,
            blurRadiusShadowIn = 2.dp,
            offsetInShadow = 3.dp,
            brush = Brush.verticalGradient(
                colors = listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient
                )
            ),
            contentPadding = PaddingValues(22.dp, 12.dp),
            content = {
                Text(
                    text = "Source"
                )
            })
        PadSimpleButton(
            modifier = Modifier
                .constrainAs(tb3) {
                    // Mirrors the left button, centred between the centre line and the parent end.
                    top.linkTo(tb1.bottom)
                    start.linkTo(allIn_.end)
                    end.linkTo(parent.end)
                }
                .padding(top = 8.dp)
                .wrapContentWidth(),
            click = { connectionViewModel.triggerFifthPadPressed() },
            moonSize = 100.dp,
            color = whiteSecondInnerShadow,
            blurRadiusShadowOut = 2.dp,
            blurRadiusShadowIn = 2.dp,
            offsetInShadow = 3.dp,
            brush = Brush.verticalGradient(
                colors = listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient
                )
            ),
            contentPadding = PaddingValues(22.dp, 12.dp),
            content = {
                Text(
                    text = "Volume"
                )
            })
        // A transparent, full-height guide 1dp wide, centred in the parent; it only splits the
        // width for the two buttons.
        Box(
            modifier = Modifier
                .constrainAs(allIn_) {
                    centerHorizontallyTo(parent)
                }
                .fillMaxHeight()
                .width(1.dp)
                .background(
                    color = Color.Transparent,
                )
        )
        // The two 240dp caps and aspectRatio(1f) keep the pad square and at most 240dp per side.
        CrossShapeWithRoundedCorners(
            modifier = padModifier
                .wrapContentSize()
                .widthIn(max = 240.dp)
                .heightIn(max = 240.dp)
                .aspectRatio(1f),
            onClick = connectionViewModel::triggerVirtualPadButtonPressed,
        )
    }
    // Runs after composition commits; trySend does not suspend, and if either value is null
    // nothing is sent.
    SideEffect {
        if (start.value != null && end.value != null) {
            channel.trySend(scope)
        }
    }
}
