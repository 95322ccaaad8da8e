package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Content lambda for a four-chevron cross pad. Every chevron reports taps through onTap and they
 * all share one interactionSource.
 */
internal class CrossShapeConstraintLayout1(
    private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>, private val start: MutableState<Any?>, private val end: MutableState<Any?>,
    private val interactionSource: MutableInteractionSource,
    private val onTap: (Constraint) -> Unit
):@Composable ()->Unit {
    @Composable
    override fun invoke() {
        // Reassigning the tracker makes the measure policy run again with this content
        contentTracker.value=Unit
        // Moves the source from Unknown to Content only once. Any value already set is left
        // unchanged.
        if(compositionSource.value== CompositionSource.Unknown) compositionSource.value=CompositionSource.Content
        // Must run before createRefs so references and constraints from the previous composition
        // are cleared.
        scope.reset()
        // The refs are destructured in the order left, up, right, down. The Images below are
        // emitted in the order left, right, up, down.
        val (chevron_left, chevron_up, chevron_right, chevron_down) = scope.createRefs()
        // All four chevrons use one drawable. Up is drawn unrotated, and the others are turned
        // 270, 90 or 180 degrees. Padding is applied before rotate, so it sits on the outer side.
        // With indication = null, a tap shows no ripple.
        Image(
            colorFilter = ColorFilter.tint(Color.White),
            painter = painterResource(id = R.drawable.chevron_gray_icon),
            contentDescription = "",
            modifier = with(scope) { Modifier.constrainAs(chevron_left, remember { CrossShapeConstrain1 }) }
                .then(
                    Modifier.clickable(
                        onClick = remember(onTap) { CrossShapeTap1(onTap) },
                        interactionSource = interactionSource,
                        indication = null
                    )
                )
                .padding(start = 18.dp)
                .rotate(270f)
        )
        // remember(onTap) keeps each tap handler until onTap changes.
        Image(
            colorFilter = ColorFilter.tint(Color.White),
            painter = painterResource(id = R.drawable.chevron_gray_icon),
            contentDescription = "",
            modifier = with(scope) { Modifier.constrainAs(chevron_right, remember { CrossShapeConstrain2 }) }
                .then(
                    Modifier.clickable(
                        onClick = remember(onTap) { CrossShapeTap2(onTap) },
                        interactionSource = interactionSource,
                        indication = null
                    )
                )
                .padding(end = 18.dp)
                .rotate(90f)
        )
        Image(
            colorFilter = ColorFilter.tint(Color.White),
            painter = painterResource(id = R.drawable.chevron_gray_icon),
            contentDescription = "",
            modifier = with(scope) { Modifier.constrainAs(chevron_up, remember { CrossShapeConstrain3 }) }
                .then(
                    Modifier.clickable(
                        onClick = remember(onTap) { CrossShapeTap3(onTap) },
                        interactionSource = interactionSource,
                        indication = null
                    )
                )
                .padding(top = 18.dp)
        )
        Image(
            colorFilter = ColorFilter.tint(Color.White),
            painter = painterResource(id = R.drawable.chevron_gray_icon),
            contentDescription = "",
            modifier = with(scope) { Modifier.constrainAs(chevron_down, remember { CrossShapeConstrain4 }) }
                .then(
                    Modifier.clickable(
                        onClick = remember(onTap) { CrossShapeTap4(onTap) },
                        interactionSource = interactionSource,
                        indication = null
                    )
                )
                .padding(bottom = 18.dp)
                .rotate(180f)
        )
        // Runs after every successful composition. The effect object is rebuilt only when scope or
        // channel changes, not start or end.
        SideEffect(remember(scope, channel) { CrossShapeConstraintLayoutEffect(scope, start, end, channel) })
    }

}
