/*
 * Draws one centred row of four rounded buttons, labelled Back, Exit, Guide and Theme, inside a
 * full-width ConstraintLayout. All four buttons share the same corner radius, elevation,
 * background brush and inner-shadow settings. The first three send a DPadBtnType through onTap,
 * and Theme calls the separate onClickThemes callback. Back and Exit also report their measured
 * widths in dp through onWidthChanged each time their layout position is reported. A device
 * preview renders the row inside the app theme.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.customDarkModeBlueShadeOne
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Both click callbacks default to null, so a caller that leaves them out gets buttons that do
 * nothing when tapped. The default brush runs a two-colour gradient from the origin to (590, 90)
 * px, and TileMode.Clamp extends the end colours past those points.
 */
@Composable
fun FifthPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    btnElevation: Dp = 4.dp,
    btnBrush: Brush =
        Brush.linearGradient(
            colors =
                listOf(
                    fifthLeftGradient,
                    fifthRightGradient,
                ),
            start = Offset.Zero,
            end = Offset(590f, 90f),
            tileMode = TileMode.Clamp,
        ),
    innerShadowColor: Color = whiteSecondInnerShadow,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null,
) {
    // Density is read here during composition because the onGloballyPositioned lambdas below run
    // after layout, where composition locals cannot be read.
    val density = LocalDensity.current
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        // The destructuring takes only the first reference, since the layout has a single child.
        val (row) = createRefs()
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 6.dp)
                    .constrainAs(row) {
                        // Linking both start and end to the parent centres the row horizontally,
                        // and the top link pins it to the parent's top edge.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Back is one of only two buttons whose size is fed back to the caller.
            PadSimpleButton(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        // Reports the measured button width to the caller
                        .onGloballyPositioned {
                            // This runs after every layout pass that reports a position, so the
                            // caller can get the same width many times. Pixels are divided by
                            // density, so 240 px at density 3 becomes 80 dp.
                            onWidthChanged(
                                with(density) {
                                    it.size.width.toDp()
                                },
                            )
                        },
                cornerRadius = cornerRadius,
                onClick = { onTap?.invoke(DPadBtnType.Back) },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.arrow_back_solid_circle),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = customDarkModeBlueShadeOne,
                    )
                    Text(text = "Back")
                },
                buttonContentPadding = PaddingValues(horizontal = 20.dp, vertical = 9.dp),
                inactiveShadowColor = innerShadowColor,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush,
            )

            // Exit reports through the same onWidthChanged callback as Back, and the value carries
            // nothing that says which button it came from.
            PadSimpleButton(
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .onGloballyPositioned {
                            onWidthChanged(
                                with(density) {
                                    it.size.width.toDp()
                                },
                            )
                        },
                cornerRadius = cornerRadius,
                onClick = { onTap?.invoke(DPadBtnType.Exit) },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.times_solid_circle),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = lightRed,
                    )
                    Text(text = "Exit")
                },
                buttonContentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp),
                inactiveShadowColor = innerShadowColor,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush,
            )

            // Guide reports no width. Its icon has no tint, so Material3 draws it in the current
            // content colour, unlike the tinted icons on Back and Exit.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                cornerRadius = cornerRadius,
                onClick = { onTap?.invoke(DPadBtnType.Guide) },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.rectangle_grid_2_solid_circle),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Text(text = "Guide")
                },
                buttonContentPadding = PaddingValues(horizontal = 13.dp, vertical = 12.dp),
                inactiveShadowColor = innerShadowColor,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush,
            )

            // Theme goes through onClickThemes instead of onTap, so this button has no
            // DPadBtnType.
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                cornerRadius = cornerRadius,
                onClick = { onClickThemes?.invoke() },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.theme_solid_circle),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Text(text = "Theme")
                },
                buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                inactiveShadowColor = innerShadowColor,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush,
            )
        }
    }
}

/**
 * The preview supplies empty width and theme callbacks and leaves onTap null, so tapping Back,
 * Exit or Guide in the preview does nothing.
 */
@DevicePreviews
@Composable
fun FifthPadsGuidePreview() {
    RemoteControllerTheme {
        FifthPadsGuide(onWidthChanged = {}, onClickThemes = {})
    }
}
