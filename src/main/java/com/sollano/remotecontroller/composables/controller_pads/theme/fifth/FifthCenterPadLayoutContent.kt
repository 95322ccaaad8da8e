package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.utils.innerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Content for the center pad. Each run rebuilds the constraints and schedules a snapshot capture.
 */
internal class FifthCenterPadLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val centerShadowOffset: DpOffset,
    private val centerShadowColor: Color,
    private val centerBgColor: Brush,
    private val interactionSource: MutableInteractionSource,
    private val onTap: (action: Int) -> Unit,
    private val indicationColor: Color,
) {
    @Composable
    operator fun invoke() {
        // Written on every run so that observers of this state can see the content was composed
        // again.
        contentTracker.value = Unit
        // Only the first run claims the source. A value already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and constraints from the previous run, so createRefs starts fresh instead of
        // piling up.
        scope.reset()
        with(scope) {
            val (parentId, okId) = createRefs()

            // OK button: 43% of the width, square and rounded, drawn over the ring through zIndex
            // 9. The empty constrainAs only registers the ref.
            Column(
                modifier = Modifier
                    .zIndex(9f)
                    .fillMaxWidth(0.43f)
                    .aspectRatio(1f)
                    .innerShadow(RoundedCornerShape(250.dp), centerShadowColor, 7.dp, centerShadowOffset.y, centerShadowOffset.x)
                    .background(centerBgColor, RoundedCornerShape(250.dp))
                    .constrainAs(okId) {}
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTap.invoke(FIFTH_CENTER_OK) },
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "OK",
                    color = indicationColor,
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

            // Full-width square ring holding the four direction buttons. Each fills 90% and is
            // rotated 0, 90, 180 or 270 degrees to face its side.
            Box(
                modifier = Modifier
                    .constrainAs(parentId) {}
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                CenterPadButton(
                    Modifier
                        .fillMaxSize(0.9f)
                        .align(Alignment.TopCenter), 0f, Alignment.TopCenter, { onTap(FIFTH_CENTER_TOP) },
                )

                CenterPadButton(
                    Modifier
                        .fillMaxSize(0.9f)
                        .align(Alignment.CenterEnd), 90f, Alignment.CenterEnd, { onTap(FIFTH_CENTER_RIGHT) },
                )

                CenterPadButton(
                    Modifier
                        .fillMaxSize(0.9f)
                        .align(Alignment.BottomCenter), 180f, Alignment.BottomCenter, { onTap(FIFTH_CENTER_BOTTOM) },
                )

                // The alignment is left at its default here
                CenterPadButton(
                    Modifier
                        .fillMaxSize(0.9f)
                        .align(Alignment.CenterStart), 270f,
                ) { onTap(FIFTH_CENTER_LEFT) }
            }
        }

        // Capture the appropriate constraint set based on current state
        SideEffect(
            remember(scope, channel) { ConstraintSetCapture(scope, start, end, channel) },
        )
    }
}
