/*
 * Draws a single centred row of pad buttons that send control commands, with an optional Back
 * button ahead of Exit, Guide and Themes. Back, Exit and Guide pass their DPadBtnType to onTap,
 * while Themes calls onClickThemes instead. Back and Exit also measure themselves after layout and
 * report their widths in dp through onWidthChanged.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@DevicePreviews
@Composable
fun PadsGuidePreview() {
    RemoteControllerTheme() {
    }
}

/**
 * Both onTap and onClickThemes are nullable, so a button whose handler is null is still drawn but
 * does nothing when clicked. The default btnBrush is a vertical gradient from bgDark to bgDark,
 * which paints a flat fill.
 */
@Composable
fun SecondPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 16.dp,
    btnBrush: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),
    isBackButtonNeeded: Boolean = false,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {
    // Density is read once here so the positioning callbacks can turn pixel sizes into dp; for
    // example, 330 px at density 2.75 gives 120 dp.
    val density = LocalDensity.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The layout has one constrained child, so only one reference is created.
        val (row) = createRefs()

        // Arrangement.Center together with fillMaxWidth keeps the group of buttons centred however
        // many are shown. The bottom padding sits under the row inside the ConstraintLayout.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 6.dp)
                .constrainAs(row) {
                    // The row is pinned to the parent's start, top and end only, so its height
                    // comes from wrapContentHeight.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }) {

            // The Back button uses 9 dp of vertical padding instead of 12 dp, so its content area
            // is shorter than the other buttons'.
            if (isBackButtonNeeded) {
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        // Reports the measured button width in dp
                        .onGloballyPositioned { coordinates ->
                            onWidthChanged(with(density) { coordinates.size.width.toDp() })
                        },
                    cornerRadius = cornerRadius,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    buttonContentPadding = PaddingValues(horizontal = 24.dp, vertical = 9.dp),
                    innerShadowX = 2.dp, innerShadowY = 4.dp, innerBlur = 7.dp,
                    bgDefBrush = btnBrush,
                    onClick = { onTap?.invoke(DPadBtnType.Back) },
                    content = backIconLambda
                )
            }


            // This callback runs whenever the button is placed again. When Back is shown,
            // onWidthChanged receives both Back's width and this width, and the caller gets no way
            // to tell them apart.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned { coordinates ->
                        onWidthChanged(with(density) { coordinates.size.width.toDp() })
                    },
                cornerRadius = cornerRadius,
                inactiveShadowColor = whiteSecondInnerShadow,
                buttonContentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
                innerShadowX = 2.dp, innerShadowY = 4.dp, innerBlur = 7.dp,
                bgDefBrush = btnBrush,
                onClick = { onTap?.invoke(DPadBtnType.Exit) },
                content = exitTextLambda
            )
            // Guide uses a narrower horizontal padding of 13 dp and does not report its width.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                cornerRadius = cornerRadius,
                inactiveShadowColor = whiteSecondInnerShadow,
                buttonContentPadding = PaddingValues(horizontal = 13.dp, vertical = 12.dp),
                innerShadowX = 2.dp, innerShadowY = 4.dp, innerBlur = 7.dp,
                bgDefBrush = btnBrush,
                onClick = { onTap?.invoke(DPadBtnType.Guide) },
                content = guideTextLambda
            )
            // Themes does not go through onTap, so no DPadBtnType is sent for it.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                cornerRadius = cornerRadius,
                inactiveShadowColor = whiteSecondInnerShadow,
                buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                innerShadowX = 2.dp, innerShadowY = 4.dp, innerBlur = 7.dp,
                bgDefBrush = btnBrush,
                onClick = { onClickThemes?.invoke() },
                content = themesTextLambda
            )

        }
    }
}
