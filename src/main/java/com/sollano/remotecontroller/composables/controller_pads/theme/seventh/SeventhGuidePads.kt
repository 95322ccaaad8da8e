/*
 * Draws one centered row of four pill-shaped remote buttons: Back, Exit, Guide and Themes. All
 * four share the same gradient brush, corner radius, elevation and inner-shadow settings. Back,
 * Exit and Guide pass a DPadBtnType to the optional onTap callback, while Themes calls
 * onClickThemes instead; a null callback makes the tap do nothing. Only Back and Exit report their
 * measured width, converted to Dp, through onWidthChanged, so the caller can receive two different
 * widths with no way of telling which button sent which.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.blackTransparent
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The default brush runs from pixel (0,0) to (690,90) in each button's own space, and Clamp
 * repeats the edge colours beyond that. A button narrower than 690 px therefore shows only part of
 * the gradient, and any wider area past that point is the solid right colour.
 */
@Composable
fun SeventhPadsGuide(
    onWidthChanged: (width: Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    btnElevation: Dp = 4.dp,
    btnBrush: Brush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(690f, 90f),
        tileMode = TileMode.Clamp
    ),
    innerShadowColor: Color = blackTransparent,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {
    // Read during composition so the positioning callbacks below can turn pixel sizes into Dp; for
    // example, 240 px at density 3.0 becomes 80.dp.
    val density = LocalDensity.current

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The ConstraintLayout holds this single reference, so it only places the one row and sets
        // no relation between children.
        val (row) = createRefs()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 6.dp)
                .constrainAs(row) {
                    // Top, start and end are linked but bottom is not, so the row sits at the top
                    // and its height comes from wrapContentHeight plus the 6.dp bottom padding.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned {
                        // onGloballyPositioned runs after each layout pass, not only when the size
                        // changes, so the caller may get the same width many times and should
                        // handle repeats.
                        onWidthChanged(with(density) { it.size.width.toDp() })
                    },
                onClick = { onTap?.invoke(DPadBtnType.Back) },
                cornerRadius = cornerRadius,
                buttonContentPadding = PaddingValues(horizontal = 20.dp, vertical = 9.dp),
                inactiveShadowColor = innerShadowColor,
                innerBlur = 3.dp,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush
            ) {
                Text(text = "Back", color = whiteTransparent)
            }

            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .onGloballyPositioned {
                        // Exit has wider content padding than Back (22.dp against 20.dp across,
                        // 12.dp against 9.dp down), so with similar text the two reported widths
                        // usually differ.
                        onWidthChanged(with(density) { it.size.width.toDp() })
                    },
                onClick = { onTap?.invoke(DPadBtnType.Exit) },
                cornerRadius = cornerRadius,
                buttonContentPadding = PaddingValues(horizontal = 22.dp, vertical = 12.dp),
                inactiveShadowColor = innerShadowColor,
                innerBlur = 3.dp,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush
            ) {
                Text(text = "Exit", color = whiteTransparent)
            }

            // Guide and Themes have no positioning callback, so their widths never reach
            // onWidthChanged.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth(),
                onClick = { onTap?.invoke(DPadBtnType.Guide) },
                cornerRadius = cornerRadius,
                buttonContentPadding = PaddingValues(horizontal = 13.dp, vertical = 12.dp),
                inactiveShadowColor = innerShadowColor,
                innerBlur = 3.dp,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush
            ) {
                Text(text = "Guide", color = whiteTransparent)
            }

            // Themes is the only button whose tap does not pass through onTap, so a caller that
            // sets only onTap gets no response from it.
            PadSimpleButton(
                modifier = Modifier
                    .wrapContentWidth(),
                onClick = { onClickThemes?.invoke() },
                cornerRadius = cornerRadius,
                buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                inactiveShadowColor = innerShadowColor,
                innerBlur = 3.dp,
                innerShadowX = 2.dp,
                innerShadowY = 5.dp,
                btnElevation = btnElevation,
                bgDefBrush = btnBrush
            ) {
                Text(text = "Themes", color = whiteTransparent)
            }
        }
    }
}

@DevicePreviews
@Composable
fun SeventhPadsGuidePreview() {
    // The preview wraps the pads in the app theme and gives an empty width callback; with onTap
    // and onClickThemes left null, taps in the preview do nothing.
    RemoteControllerTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            SeventhPadsGuide(
                onWidthChanged = {}
            )
        }
    }
}
