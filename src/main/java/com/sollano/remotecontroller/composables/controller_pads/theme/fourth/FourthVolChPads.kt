/*
 * Draws one row of remote-control keys: a volume rocker, a two-by-two block of labelled keys and a
 * channel rocker, each press turning into a DPadBtnType value handed to onTap. The key block is
 * the anchor: ConstraintLayout centres it in the parent, and the two rockers are pinned to its
 * left and right edges and centred against its height, so their position follows the block's size.
 * All keys share cornerRadius, the flat fourthBtnBg fill and the same 3 dp shadow offset with 4 dp
 * blur. No state is kept here; each click only forwards its key type.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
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
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Every callback reaches onTap through a safe call, so with the default null the keys still render
 * and respond to presses but send nothing. cornerRadius is passed unchanged to all six keys, so
 * one value reshapes the whole row.
 */
@Composable
fun FourthVolChPads(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 100.dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
) {
    // Volume rocker, a grid of simple buttons and the channel rocker side by side
    ConstraintLayout(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // refChevron names the channel rocker; the three refs are only constraint handles and
        // carry no data.
        val (refVol, refChevron, refContent) = createRefs()

        PadVerticalButton(
            modifier = Modifier
                .constrainAs(refVol) {
                    // Linking end to the block's start and top and bottom to its edges places this
                    // rocker just left of the block, centred on the block's height; the 12 dp end
                    // padding is applied after constrainAs, so it lies inside the constrained box
                    // and forms the gap.
                    end.linkTo(refContent.start)
                    top.linkTo(refContent.top)
                    bottom.linkTo(refContent.bottom)
                }
                .wrapContentHeight()
                .padding(end = 12.dp),
            onClickTop = { onTap?.invoke(DPadBtnType.VolumeUp) },
            onClickBottom = { onTap?.invoke(DPadBtnType.VolumeDown) },
            title = "Vol",
            iconTop = R.drawable.volum_up_icon,
            iconBottom = R.drawable.volum_down_icon,
            cornerRadius = cornerRadius,
            bgDefBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
            strokeShadowColor = whiteSecondInnerShadow,
            inactiveShadowColor = blackSecondInnerShadow,
            innerShadowX = 3.dp,
            innerShadowY = 3.dp,
            innerBlur = 4.dp,
        )

        // ConstraintLayout resolves refs by their constraints, not by declaration order, so the
        // rocker declared above can already refer to this block.
        Row(
            modifier = Modifier
                .constrainAs(refContent) {
                    // Centring on the parent on both axes puts the block mid-width under
                    // fillMaxWidth, and the rockers then extend outward from its sides.
                    centerTo(parent)
                }
        ) {
            // Left column holds Mute over Home. Both keys use the same 27 by 16 dp content
            // padding, so their widths differ only by label length, and the centred alignment
            // lines up the shorter one.
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(modifier = Modifier) {
                    // Both gradient stops are fourthBtnBg, so the fill is flat. A Brush is passed
                    // only because the parameter takes one.
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = { onTap?.invoke(DPadBtnType.Mute) },
                        cornerRadius = cornerRadius,
                        inactiveShadowColor = whiteSecondInnerShadow,
                        innerShadowX = 3.dp,
                        innerShadowY = 3.dp,
                        innerBlur = 4.dp,
                        bgDefBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                        buttonContentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                        content = { Text("Mute") }
                    )
                }
                // This 8 dp top padding is the only vertical gap between the two keys of a column;
                // the two columns sit flush side by side with no spacer between them.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    onClick = { onTap?.invoke(DPadBtnType.Home) },
                    cornerRadius = cornerRadius,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 3.dp,
                    innerShadowY = 3.dp,
                    innerBlur = 4.dp,
                    bgDefBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                    buttonContentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                    content = { Text("Home") }
                )
            }
            // The right column repeats the left one's layout, with Back over the key labelled
            // Menu.
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(modifier = Modifier) {
                    PadSimpleButton(
                        modifier = Modifier.wrapContentWidth(),
                        onClick = { onTap?.invoke(DPadBtnType.Back) },
                        cornerRadius = cornerRadius,
                        inactiveShadowColor = whiteSecondInnerShadow,
                        innerShadowX = 3.dp,
                        innerShadowY = 3.dp,
                        innerBlur = 4.dp,
                        bgDefBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                        buttonContentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                        content = { Text("Back") }
                    )
                }
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 8.dp),
                    // DPadBtnType has no menu key; the TV's guide is its menu of programmes.
                    onClick = { onTap?.invoke(DPadBtnType.Guide) },
                    cornerRadius = cornerRadius,
                    inactiveShadowColor = whiteSecondInnerShadow,
                    innerShadowX = 3.dp,
                    innerShadowY = 3.dp,
                    innerBlur = 4.dp,
                    bgDefBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                    buttonContentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
                    content = { Text("Menu") }
                )
            }
        }

        // The channel rocker mirrors the volume one across the block: start linked to the block's
        // end, 12 dp start padding. It passes no inactiveShadowColor, so it uses
        // PadVerticalButton's own default rather than blackSecondInnerShadow.
        PadVerticalButton(
            modifier = Modifier
                .constrainAs(refChevron) {
                    start.linkTo(refContent.end)
                    top.linkTo(refContent.top)
                    bottom.linkTo(refContent.bottom)
                }
                .wrapContentHeight()
                .padding(start = 12.dp),
            onClickTop = { onTap?.invoke(DPadBtnType.ChUp) },
            onClickBottom = { onTap?.invoke(DPadBtnType.ChDown) },
            title = "Ch",
            iconTop = R.drawable.chevron_gray_up,
            iconBottom = R.drawable.chevron_gray_down,
            cornerRadius = cornerRadius,
            bgDefBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
            strokeShadowColor = whiteSecondInnerShadow,
            innerShadowX = 3.dp,
            innerShadowY = 3.dp,
            innerBlur = 4.dp,
        )
    }
}

/**
 * Renders the pads inside the app theme for each configuration in DevicePreviews, with no onTap,
 * so presses in the preview do nothing.
 */
@Composable
@DevicePreviews
fun FourthVolChPadsPreview() {
    RemoteControllerTheme {
        // Called with every default, so the view model comes from hiltViewModel() and cornerRadius
        // is 100 dp.
        FourthVolChPads()
    }
}
