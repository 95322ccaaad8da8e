/*
 * Builds a horizontal remote-control strip with three parts: a vertical Vol rocker on the left, a
 * two-by-two grid of simple buttons in the middle, and a vertical Ch rocker on the right. All five
 * buttons share one diagonal gradient and one inactive inner-shadow colour. Every press is mapped
 * to a DPadBtnType value and handed to the optional onTap callback, so a null callback turns every
 * tap into a no-op. A ConstraintLayout chains the pieces: the left rocker, then the grid hung off
 * its end, then the right rocker linked to the grid's end.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Styling is passed in only through cornerRadius and inactiveInnerShadowColor, and both go
 * unchanged to all five buttons. Radius, elevation and padding values are fixed inside.
 */
@Composable
fun FifthVolChPads(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    inactiveInnerShadowColor: Color = whiteSecondInnerShadow,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
) {
    // The end point is given in pixels, so the ramp runs 590 px across and 90 px down from each
    // button's drawing origin. A button narrower than 590 px shows only the first part of the
    // colour ramp. TileMode.Clamp makes any area past the end point keep the last gradient colour.
    val buttonsBrush = Brush.linearGradient(
        colors = listOf(fifthLeftGradient, fifthRightGradient),
        start = Offset.Zero,
        end = Offset(590f, 90f),
        tileMode = TileMode.Clamp
    )

    // This goes to the upper button in each grid column as contentPadding. The mirrored value
    // below goes to the lower button, which together puts a 12 dp gap between each pair's
    // contents.
    val topBtnPadding = PaddingValues(
        bottom = 6.dp
    )

    val bottomBtnPadding = PaddingValues(
        top = 6.dp
    )

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth().wrapContentHeight().padding(top=12.dp)
    ) {
        // The references are used by name below: speakerBtn positions the Ch rocker, and
        // centralColumn positions the Row that holds the grid.
        val (volumePad, speakerBtn, centralColumn ) = createRefs()


        // Icons for the Vol rocker's up and down halves.
        val volumeUpBtnIcon = R.drawable.volum_up_icon
        val volumeDownBtnIcon = R.drawable.volum_down_icon


        // Chevron icons for the Ch rocker's up and down halves.
        val plusBtnIcon = R.drawable.chevron_gray_up
        val minusBtnIcon = R.drawable.chevron_gray_down



        // Its start is pinned to the parent and its end to the grid. Linking both top and bottom
        // to the parent centres it vertically. The extra 12 dp end padding spaces it from the
        // grid. Its upper half sends VOLUME_UP and its lower half sends VOLUME_DOWN.
        PadVerticalButton(
            modifier = Modifier.constrainAs(volumePad){
                start.linkTo(parent.start)
                end.linkTo(centralColumn.start)

                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)

                width = Dimension.wrapContent
                height = Dimension.wrapContent

            }.wrapContentHeight()
                .padding(
                    end = 12.dp
                ),
            onTapUp = {
                onTap?.invoke(DPadBtnType.VOLUME_UP)
            },
            onTapDown = {
                onTap?.invoke(DPadBtnType.VOLUME_DOWN)
            },
            label = "Vol",
            iconUp = volumeUpBtnIcon,
            iconDown = volumeDownBtnIcon,
            cornerRadius = cornerRadius,
            gradient = buttonsBrush,
            innerShadowRadius = 3.dp,
            innerShadowOffset = 2.dp,
            shadowElevation = 5.dp,
            padding = 14.dp,
            inactiveInnerShadowColor = inactiveInnerShadowColor,
            activatedGradientColor = blackSecondInnerShadow
        )

        // The grid's only horizontal constraint is its start at the Vol rocker's end, and its top
        // and bottom follow the rocker. This keeps the grid vertically aligned with the rocker
        // rather than with the parent.
        Row(
            modifier= Modifier.constrainAs(centralColumn){
                start.linkTo(volumePad.end)

                top.linkTo(volumePad.top)
                bottom.linkTo(volumePad.bottom)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Left Column of Buttons (first column)

            Column(
                modifier = Modifier.fillMaxHeight().padding(end = 6.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The top-left grid cell sends LESS and uses the same 14 dp padding on every side
                // as the other three cells.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth(),
                    cornerRadius = cornerRadius,
                    onTap = {
                        onTap?.invoke(DPadBtnType.LESS)
                    },
                    contents = {

                    },
                    inactiveInnerShadow = inactiveInnerShadowColor,
                    innerShadowRadius = 3.dp,
                    innerShadowOffset = 2.dp,
                    shadowElevation = 5.dp,
                    buttonGradient = buttonsBrush,
                    padding = PaddingValues(horizontal = 14.dp, vertical = 14.dp),
                    contentPadding = topBtnPadding,
                )


                // The bottom-left grid cell sends MORE.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth(),
                    cornerRadius = cornerRadius,
                    onTap = {
                        onTap?.invoke(DPadBtnType.MORE)
                    },
                    contents = {

                    },
                    inactiveInnerShadow = inactiveInnerShadowColor,
                    innerShadowRadius = 3.dp,
                    innerShadowOffset = 2.dp,
                    shadowElevation = 5.dp,
                    buttonGradient = buttonsBrush,
                    padding = PaddingValues(horizontal = 14.dp, vertical = 14.dp),
                    contentPadding = bottomBtnPadding,
                )
            }

            // Right Column of Buttons (last column)
            Column(
                modifier = Modifier.fillMaxHeight().padding(start = 6.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The top-right grid cell sends UNLESS. Its 6 dp start padding plus the left
                // column's 6 dp end padding gives a 12 dp gap between the columns.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth(),
                    cornerRadius = cornerRadius,
                    onTap = {
                        onTap?.invoke(DPadBtnType.UNLESS)
                    },
                    contents = {

                    },
                    inactiveInnerShadow = inactiveInnerShadowColor,
                    innerShadowRadius = 3.dp,
                    innerShadowOffset = 2.dp,
                    shadowElevation = 5.dp,
                    buttonGradient = buttonsBrush,
                    padding = PaddingValues(horizontal = 14.dp, vertical = 14.dp),
                    contentPadding = topBtnPadding,
                )


                // The bottom-right grid cell sends UNMORE.
                PadSimpleButton(
                    modifier = Modifier
                        .wrapContentWidth(),
                    cornerRadius = cornerRadius,
                    onTap = {
                        onTap?.invoke(DPadBtnType.UNMORE)
                    },
                    contents = {

                    },
                    inactiveInnerShadow = inactiveInnerShadowColor,
                    innerShadowRadius = 3.dp,
                    innerShadowOffset = 2.dp,
                    shadowElevation = 5.dp,
                    buttonGradient = buttonsBrush,
                    padding = PaddingValues(horizontal = 14.dp, vertical = 14.dp),
                    contentPadding = bottomBtnPadding,
                )

            }
        }


        // Its start is linked to the grid's end and its end to the parent, with a 12 dp start
        // padding for spacing. Its upper half sends CH_UP and its lower half sends CH_DOWN.
        PadVerticalButton(
            modifier = Modifier.constrainAs(speakerBtn){
                start.linkTo(centralColumn.end)
                end.linkTo(parent.end)

                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)

                width = Dimension.wrapContent
                height = Dimension.wrapContent

            }.wrapContentHeight()
                .padding(
                    start = 12.dp
                ),
            onTapUp = {
                onTap?.invoke(DPadBtnType.CH_UP)
            },
            onTapDown = {
                onTap?.invoke(DPadBtnType.CH_DOWN)
            },
            label = "Ch",
            iconUp = plusBtnIcon,
            iconDown = minusBtnIcon,
            cornerRadius = cornerRadius,
            gradient = buttonsBrush,
            innerShadowRadius = 3.dp,
            innerShadowOffset = 2.dp,
            shadowElevation = 5.dp,
            padding = 14.dp,
            inactiveInnerShadowColor = inactiveInnerShadowColor
        )

    }
}


/**
 * The DevicePreviews annotation registers this preview entry point, which renders inside
 * RemoteControllerTheme.
 */
@Composable
@DevicePreviews
fun FifthVolChPadsPreview(){
    RemoteControllerTheme {

    }
}
