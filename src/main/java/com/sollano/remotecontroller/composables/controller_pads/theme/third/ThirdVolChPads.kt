package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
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
 * Both tap callbacks are optional. When onTap or onTapKeyboard is null, every button still draws
 * but a press does nothing. isHomeAndBackNeeded shows or hides only the animated content next to
 * the keyboard and home column.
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
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {


        // keyHomeBack is the anchor. The volume pad is tied to its start edge and the channel pad
        // to its bottom edge, so resizing or moving it shifts both pads.
        val (volUpDown, chUpDown, keyHomeBack) = createRefs()

        PadVerticalButton(
            modifier = Modifier
                .constrainAs(volUpDown) {
                    // No vertical link is given here, so this pad's vertical position is not tied
                    // to the middle column.
                    end.linkTo(keyHomeBack.start)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            label = "Vol",
            startImgRes = R.drawable.volum_up_icon,
            endImgRes = R.drawable.volum_down_icon,
            onTapUp = { onTap?.invoke(DPadBtnType.VOLUME_UP) },
            onTapUpTap = { onTap?.invoke(DPadBtnType.VOLUME_UP_DOWN) },
            cornerShape = cornerRadius,
            btnBgBrush = Brush.verticalGradient(
                listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient
                )
            ),
            innerWhiteShadow = whiteSecondInnerShadow,
            innerBlackShadow = blackSecondInnerShadow,
            shadowOffsetX = 2.dp,
            shadowOffsetY = 2.dp,
            shadowBlur = 3.dp,
        )

        Row(
            modifier = Modifier
                .constrainAs(keyHomeBack) {
                    // Only this Row is pinned to the parent's top. The two pads take their
                    // position from it.
                    top.linkTo(parent.top)
                }
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.wrapContentHeight()
            ) {
                Row {
                    PadSimpleButton(
                        modifier = Modifier
                            .wrapContentWidth(),
                        onTap = { onTapKeyboard?.invoke() },
                        btnBgBrush = Brush.verticalGradient(
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient
                            )
                        ),
                        paddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                        cornerShape = cornerRadius,
                        innerWhiteShadow = whiteSecondInnerShadow,
                        shadowOffsetX = 2.dp,
                        shadowOffsetY = 2.dp,
                        shadowBlur = 3.dp,
                    ) {
                        Image(painter = painterResource(id = R.drawable.svg_keyboard), contentDescription = null)
                    }
                }

                // The 8 dp top padding keeps the home button apart from the keyboard button above
                // it.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    btnBgBrush = Brush.verticalGradient(
                        listOf(
                            thirdThemeBtnTopGradient,
                            thirdThemeBtnBottomGradient
                        )
                    ),
                    onTap = { onTap?.invoke(DPadBtnType.KEY_HOME) },
                    paddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                    innerWhiteShadow = whiteSecondInnerShadow,
                    cornerShape = cornerRadius,
                    shadowOffsetX = 2.dp,
                    shadowOffsetY = 2.dp,
                    shadowBlur = 3.dp,
                ) {
                    Image(painter = painterResource(id = R.drawable.key_home), contentDescription = null)
                }

            }
            // After the 500 ms fade-out ends, AnimatedVisibility drops its content from layout, so
            // this Row narrows and the volume pad, linked to the Row's start edge, moves with it.
            // The fade-in reverses that.
            AnimatedVisibility(
                visible = isHomeAndBackNeeded,
                enter = fadeIn(animationSpec = tween(500)),
                exit = fadeOut(animationSpec = tween(500))
            ) {
                ThirdVolChPadsAnimatedContent(onTap = onTap , cornerRadius = cornerRadius)
            }
        }


        PadVerticalButton(
            modifier = Modifier
                .constrainAs(chUpDown) {
                    top.linkTo(keyHomeBack.bottom)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            label = "Ch",
            startImgRes = R.drawable.chevron_gray_up,
            endImgRes = R.drawable.chevron_gray_down,
            onTapUp = { onTap?.invoke(DPadBtnType.NEXT) },
            onTapUpTap = { onTap?.invoke(DPadBtnType.PREVIOUS) },
            cornerShape = cornerRadius,
            btnBgBrush = Brush.verticalGradient(
                listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient
                )
            ),
            innerWhiteShadow = whiteSecondInnerShadow,
            shadowOffsetX = 2.dp,
            shadowOffsetY = 2.dp,
            shadowBlur = 3.dp,
        )

    }
}

@DevicePreviews
@Composable
fun ThirdVolChPadsPreview() {
    RemoteControllerTheme {
        ThirdVolChPadsPreviewContent()
    }
}
