/*
 * Draws a row of remote-control pads: a vertical volume rocker, a centre block with keyboard and
 * home buttons plus an optional animated block, and a vertical channel rocker. Every press becomes
 * a DPadBtnType passed to the caller's onTap, except the keyboard button, which calls
 * onTapKeyboard. The composable sends nothing itself. ConstraintLayout references place the centre
 * row first and hang both rockers off its edges, so the centre row's width decides where the
 * rockers sit.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * When onTap or onTapKeyboard is null, the safe-call invoke makes the matching buttons do nothing.
 * cornerRadius goes to every button here and to the animated block, so one value reshapes them
 * all. isHomeAndBackNeeded only drives the AnimatedVisibility block; the keyboard and home buttons
 * stay shown either way.
 */
@Composable
fun ThirdVolChPads(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    isHomeAndBackNeeded: Boolean = true,
    cornerRadius: Dp = 100.dp,
    onTapKeyboard: (() -> Unit)? = null,
    onTap: ((DPadBtnType) -> Unit)? = null,
) {
    // fillMaxWidth gives the constraints the full width to centre the middle row in, and
    // wrapContentHeight lets the tallest child set the height.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {


        // keyHomeBack is the anchor. The volume pad is tied to its start edge and the channel pad
        // to its end edge, so resizing or moving it shifts both pads.
        val (volUpDown, chUpDown, keyHomeBack) = createRefs()

        // The end padding comes after constrainAs, so it makes a 12.dp gap between the rocker and
        // the centre row. The top half sends VolumeUp and the bottom half sends VolumeDown.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volUpDown, CenterPadConstraints(keyHomeBack))
                .wrapContentHeight()
                .padding(end = 12.dp),
            title = "Vol",
            iconTop = R.drawable.volum_up_icon,
            iconBottom = R.drawable.volum_down_icon,
            onClickTop = { onTap?.invoke(DPadBtnType.VolumeUp) },
            onClickBottom = { onTap?.invoke(DPadBtnType.VolumeDown) },
            cornerRadius = cornerRadius,
            bgDefBrush = Brush.verticalGradient(
                listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient
                )
            ),
            inactiveShadowColor = whiteSecondInnerShadow,
            shadowColor = blackSecondInnerShadow,
            innerShadowX = 2.dp,
            innerShadowY = 2.dp,
            innerBlur = 3.dp,
        )

        // The animated block sits beside the column inside this row, so its presence changes the
        // row's width. When it is hidden, AnimatedVisibility removes it after the fade, the row
        // narrows, and both rockers move inward with it.
        Row(
            modifier = Modifier
                // Only this Row is centred in the parent. The two pads sit against its sides.
                .constrainAs(keyHomeBack, FullWidthConstraints)
        ) {
            // Centring horizontally lines up the keyboard and home buttons on one axis even if
            // their icons differ in width.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.wrapContentHeight()
            ) {
                Row {
                    // The keyboard press goes to its own callback and is not mapped to a
                    // DPadBtnType. Its content padding matches the home button's, so equal-sized
                    // icons give equal-sized buttons.
                    PadSimpleButton(
                        modifier = Modifier
                            .wrapContentWidth(),
                        onClick = { onTapKeyboard?.invoke() },
                        bgDefBrush = Brush.verticalGradient(
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient
                            )
                        ),
                        buttonContentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                        cornerRadius = cornerRadius,
                        inactiveShadowColor = whiteSecondInnerShadow,
                        innerShadowX = 2.dp,
                        innerShadowY = 2.dp,
                        innerBlur = 3.dp,
                        content = `ComposableSingletons$ThirdVolChPadsKt`.keyboardIcon
                    )
                }

                // The 8.dp top padding separates this button from the keyboard button above it. A
                // press sends DPadBtnType.Home.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    bgDefBrush = Brush.verticalGradient(
                        listOf(
                            thirdThemeBtnTopGradient,
                            thirdThemeBtnBottomGradient
                        )
                    ),
                    onClick = { onTap?.invoke(DPadBtnType.Home) },
                    buttonContentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                    inactiveShadowColor = whiteSecondInnerShadow,
                    cornerRadius = cornerRadius,
                    innerShadowX = 2.dp,
                    innerShadowY = 2.dp,
                    innerBlur = 3.dp,
                    content = `ComposableSingletons$ThirdVolChPadsKt`.homeIcon
                )

            }
            // The same 500 ms tween is used for the fade in and the fade out. For example, setting
            // isHomeAndBackNeeded to false fades the block over 500 ms, and only then does the
            // layout shrink.
            AnimatedVisibility(
                visible = isHomeAndBackNeeded,
                enter = fadeIn(animationSpec = tween(500)),
                exit = fadeOut(animationSpec = tween(500))
            ) {
                // The block receives the same onTap and cornerRadius, so its buttons report
                // through the same callback and match the other buttons' corners.
                with(ThirdVolChPadsVisibleContent(onTap, cornerRadius)) { Content() }
            }
        }


        // This mirrors the volume rocker: the 12.dp start padding keeps the gap on the other side,
        // the top half sends ChUp and the bottom half sends ChDown.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(chUpDown, ThirdVolChPadsCenterPadConstraints(keyHomeBack))
                .wrapContentHeight()
                .padding(start = 12.dp),
            title = "Ch",
            iconTop = R.drawable.chevron_gray_up,
            iconBottom = R.drawable.chevron_gray_down,
            onClickTop = { onTap?.invoke(DPadBtnType.ChUp) },
            onClickBottom = { onTap?.invoke(DPadBtnType.ChDown) },
            cornerRadius = cornerRadius,
            bgDefBrush = Brush.verticalGradient(
                listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient
                )
            ),
            inactiveShadowColor = whiteSecondInnerShadow,
            innerShadowX = 2.dp,
            innerShadowY = 2.dp,
            innerBlur = 3.dp,
        )

    }
}

/**
 * Renders only in IDE previews, inside RemoteControllerTheme, so the gradient and shadow colours
 * appear as themed.
 */
@DevicePreviews
@Composable
fun ThirdVolChPadsPreview() {
    RemoteControllerTheme(content = `ComposableSingletons$ThirdVolChPadsKt`.preview)
}
