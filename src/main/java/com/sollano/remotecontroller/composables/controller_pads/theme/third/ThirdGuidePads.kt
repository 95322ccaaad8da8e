/*
 * Draws a centered row of three pill-shaped buttons labelled EXIT, GUIDE and THEMES for the third
 * controller theme. EXIT and GUIDE pass a DPadBtnType through the optional onTap callback, while
 * THEMES calls onClickThemes instead. The EXIT button's measured width is converted from pixels to
 * Dp and reported through onWidthChanged whenever it is globally positioned, so a caller can size
 * other controls to match it. A preview renders the row inside the app theme with empty callbacks.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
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
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

@Composable
fun ThirdPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 100.dp,
    btnBrush: Brush = Brush.verticalGradient(
        colors = listOf(
            thirdThemeBtnTopGradient,
            thirdThemeBtnBottomGradient
        )
    ),
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {
    // Read during composition so the positioning callback below can convert pixels to Dp. For
    // example, a 150 px wide button at density 3 is reported as 50 dp.
    var localDensity = LocalDensity.current
    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // A single reference is enough. The row is linked to the parent's start, top and end, and
        // together with fillMaxWidth this makes it span the full layout width.
        val (row) = createRefs()

        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight().padding(bottom = 6.dp)
                .constrainAs(row) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {

            // Only this button reports its width. Its 18 dp horizontal padding differs from the 13
            // dp and 14 dp on the other two buttons, so the reported value is specific to EXIT.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth().onGloballyPositioned {
                    onWidthChanged(with(localDensity) {
                        it.size.width.toDp()
                    })
                },
                cornerRadius = cornerRadius,
                onClick = {
                    onTap?.invoke(DPadBtnType.Exit)
                },
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                innerBlur = 2.dp,
                bgDefBrush = btnBrush,
                buttonContentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp)

            ) {
                Text(text = "EXIT")
            }
            // With onTap left null, taps on this button and on EXIT are ignored.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                cornerRadius = cornerRadius,
                onClick = {
                    onTap?.invoke(DPadBtnType.Guide)
                },
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                innerBlur = 2.dp,
                bgDefBrush = btnBrush,
                buttonContentPadding = PaddingValues(horizontal = 13.dp, vertical = 8.dp)
            ) {
                Text(text = "GUIDE")
            }
            // This button does not go through onTap and sends no DPadBtnType. If onClickThemes is
            // null, the button does nothing when pressed.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                cornerRadius = cornerRadius,

                onClick = {
                    onClickThemes?.invoke()
                },
                inactiveShadowColor = whiteSecondInnerShadow,
                btnElevation = 2.dp,
                innerBlur = 2.dp,
                bgDefBrush = btnBrush,
                buttonContentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp)
            ) {
                Text(text = "THEMES")
            }
        }
    }
}

@DevicePreviews
@Composable
fun ThirdPadsGuidePreview() {
    RemoteControllerTheme {
        // onTap keeps its null default here, so EXIT and GUIDE do nothing in the preview, and
        // width reports are discarded.
        ThirdPadsGuide(onWidthChanged = {}, onClickThemes = {})
    }
}
