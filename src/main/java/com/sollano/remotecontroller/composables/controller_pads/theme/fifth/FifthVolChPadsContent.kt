/*
 * Builds one pad layout inside a ConstraintLayout: a Vol up/down rocker, a two-by-two grid of icon
 * buttons, and a Ch up/down rocker, placed left to right. Each slot gets a constraint reference,
 * and the Vol, grid and Ch positions are chained through each other's references. Every tap
 * handler is built from the single onTap callback. After each composition, a cached sync function
 * receives the scope, the start and end states and the event channel.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Meant to be called as the content of a ConstraintLayoutScope. It writes contentTracker and
 * compositionSource and resets the scope before creating references, and it ends with a
 * SideEffect, so callers must invoke it on every composition of that scope. The start and end
 * states are not read while laying out the buttons; they are handed only to syncLayoutState.
 */
@Composable
internal fun ConstraintLayoutScope.FifthVolChPadsContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<LayoutChangeEvent>,
    start: MutableState<Dp>,
    end: MutableState<Dp>,
    onTap: (String) -> Unit,
    cornerRadius: Float,
    btnBrush: Brush,
    inactiveInnerShadowColor: Long,
) {
    // The same Unit is written on every composition, so anything observing contentTracker can see
    // that this content ran again; whether that write invalidates readers depends on the state's
    // equality policy.
    contentTracker.value = Unit
    // Only an Unknown source is promoted to Content, so a source already set elsewhere is kept
    // across recompositions.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // reset() must run before createRefs so that the references below are rebuilt from a fresh
    // scope on each composition rather than added to the ones from the last pass.
    reset()

    // Destructuring takes the first three of the references created. Vol is constrained against
    // the grid, the grid against Vol and Ch against the grid, so the three positions depend on one
    // another.
    val (volRef, chRef, columnsRef) = createRefs()

    // ── VOL button ──────────────────────────────────────────────────────────
    PadVerticalButton(
        modifier = Modifier
            .constrainAs(volRef, volUpConstraint(columnsRef))
            .wrapContentHeight()
            .padding(end = 12.dp),
        onClickUp = remember(onTap) { volUpClick(onTap) },
        onClickDown = remember(onTap) { volDownClick(onTap) },
        labelText = "Vol",
        upIcon = R.drawable.volum_up_icon,
        downIcon = R.drawable.volum_down_icon,
        buttonCornerRadius = cornerRadius,
        inactiveButtonBrush = btnBrush,
        inactiveInnerShadowColor = inactiveInnerShadowColor,
        activeInnerShadowColor = blackSecondInnerShadow,
        strokeWidth = 3.dp,
        blurSolid = 2.dp,
        spreadSolid = 5.dp,
        innerPadding = 14.dp
    )

    // ── Columns — horizontal arrangement ──────────────────────────────────────────
    Row(
        modifier = Modifier.constrainAs(columnsRef, rowConstraint(volRef)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        Column(
            modifier = Modifier.fillMaxHeight().padding(end = 6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Top of left column
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = remember(onTap) { col1Button1Click(onTap) },
                buttonCornerRadius = cornerRadius,
                inactiveInnerShadowColor = inactiveInnerShadowColor,
                strokeWidth = 3.dp,
                blurSolid = 2.dp,
                spreadSolid = 5.dp,
                inactiveButtonBrush = btnBrush,
                innerPadding = PaddingValues(14.dp, 14.dp),
                lastButtonPadding = PaddingValues(bottom = 6.dp)
            ) {
                // The icon is a fixed 24dp square with no content description, so screen readers
                // get no label for this button. Its bottom lastButtonPadding of 6dp, together with
                // the 6dp top padding on the button below, separates the pair by 12dp. The
                // columns' end and start paddings of 6dp each give the same 12dp gap between
                // columns.
                Icon(
                    painter = painterResource(id = R.drawable.eye_off_icon),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
            // Bottom of left column
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = remember(onTap) { col1Button2Click(onTap) },
                buttonCornerRadius = cornerRadius,
                inactiveInnerShadowColor = inactiveInnerShadowColor,
                strokeWidth = 3.dp,
                blurSolid = 2.dp,
                spreadSolid = 5.dp,
                inactiveButtonBrush = btnBrush,
                innerPadding = PaddingValues(14.dp, 14.dp),
                lastButtonPadding = PaddingValues(top = 6.dp)
            ) {
                // This is the lower button of the left column and also has no content description.
                // Because of wrapContentWidth, the width of this button follows its 24dp icon and
                // the padding PadSimpleButton applies, not the column width.
                Icon(
                    painter = painterResource(id = R.drawable.chat_typing_icon),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Right column
        Column(
            modifier = Modifier.fillMaxHeight().padding(start = 6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Top of right column
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = remember(onTap) { col2Button1Click(onTap) },
                buttonCornerRadius = cornerRadius,
                inactiveInnerShadowColor = inactiveInnerShadowColor,
                strokeWidth = 3.dp,
                blurSolid = 2.dp,
                spreadSolid = 5.dp,
                inactiveButtonBrush = btnBrush,
                innerPadding = PaddingValues(14.dp, 14.dp),
                lastButtonPadding = PaddingValues(bottom = 6.dp)
            ) {
                // This is the upper button of the right column. It repeats the left column's
                // padding pattern, so both columns line up row for row when they have equal
                // height.
                Icon(
                    painter = painterResource(id = R.drawable.rewind_icon),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
            // Bottom of right column
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = remember(onTap) { col2Button2Click(onTap) },
                buttonCornerRadius = cornerRadius,
                inactiveInnerShadowColor = inactiveInnerShadowColor,
                strokeWidth = 3.dp,
                blurSolid = 2.dp,
                spreadSolid = 5.dp,
                inactiveButtonBrush = btnBrush,
                innerPadding = PaddingValues(14.dp, 14.dp),
                lastButtonPadding = PaddingValues(top = 6.dp)
            ) {
                // The last grid icon is likewise unlabelled for accessibility. Its top padding
                // mirrors the bottom padding on the rewind button above it.
                Icon(
                    painter = painterResource(id = R.drawable.fast_forward_icon),
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }

    // ── CH button ───────────────────────────────────────────────────────────
    PadVerticalButton(
        modifier = Modifier
            .constrainAs(chRef, chConstraint(columnsRef))
            .wrapContentHeight()
            .padding(start = 12.dp),
        onClickUp = remember(onTap) { chUpClick(onTap) },
        onClickDown = remember(onTap) { chDownClick(onTap) },
        labelText = "Ch",
        upIcon = R.drawable.chevron_gray_up,
        downIcon = R.drawable.chevron_gray_down,
        buttonCornerRadius = cornerRadius,
        inactiveButtonBrush = btnBrush,
        inactiveInnerShadowColor = inactiveInnerShadowColor,
        strokeWidth = 3.dp,
        blurSolid = 2.dp,
        spreadSolid = 5.dp,
        innerPadding = 14.dp
    )

    // syncLayoutState is called only when the scope or the channel changes, and the function it
    // returns is cached. The start and end states seen at that first call are captured; later
    // recompositions with new keys rebuild it.
    val sideEffectLayoutSync = remember(this, channel) {
        syncLayoutState(this, start, end, channel)
    }
    // SideEffect runs the cached function after every composition that is successfully applied,
    // and not for compositions that are discarded. It therefore runs once per pass, after the
    // constraints above have been declared.
    SideEffect { sideEffectLayoutSync() }
}
