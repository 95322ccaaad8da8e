/*
 * Lays out a remote-control pad row with a volume rocker on the left, a channel rocker on the
 * right, and a centered column of Home, Keyboard and Mute buttons between them. Each press is
 * reported as a DPadBtnType through the optional onTap callback. The Keyboard button is the
 * exception: it calls the view model's openKeyboard action directly. ConstraintLayout ties the
 * middle column to the volume pad's top and bottom so it stays vertically aligned with the
 * rockers.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * When onTap is null, the safe calls make every pad press except Keyboard do nothing.
 * connectionViewModel defaults to the instance Hilt provides for the current scope.
 */
@Composable
fun VolChPads(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    simpleWidth: Dp,
    onTap: ((DPadBtnType) -> Unit)? = null
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
    ) {
        // The column ref is constrained between the end of volume and the start of chanel, so the
        // middle buttons take whatever width is left between the two rockers.
        val (volume, chanel, column) = createRefs()

        PadVerticalButton(
            Modifier.constrainAs(volume) {
                top.linkTo(parent.top, 0.dp)
                start.linkTo(parent.start, 0.dp)
            },
            { onTap?.invoke(DPadBtnType.VolumeUp) },
            { onTap?.invoke(DPadBtnType.VolumeDown) },
            title = "Vol",
            iconTop = R.drawable.volum_up_icon,
            iconBottom = R.drawable.volum_down_icon
        )
        // With height set to fillToConstraints, the column is exactly as tall as the volume pad,
        // so Arrangement.Center puts its buttons at the rocker's vertical midpoint.
        Column(modifier = Modifier.constrainAs(column) {
            top.linkTo(volume.top)
            bottom.linkTo(volume.bottom)
            start.linkTo(volume.end)
            end.linkTo(chanel.start)
            height = Dimension.fillToConstraints
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp), onClick = {
                    onTap?.invoke(DPadBtnType.Home)
                }) {
                    Text("Home")
                }
                // openKeyboard is nullable, so this button does nothing until the view model
                // assigns it.
                PadSimpleButton(modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 4.dp), onClick = {
                  connectionViewModel.openKeyboard?.invoke()
                }) {
                    Text("Keyboard")
                }
            }
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(top = 12.dp), onClick = {
                onTap?.invoke(DPadBtnType.Mute)
            }) {
                Text("Mute")
            }
        }
        // Both rockers link to the parent's top, so they stay top-aligned at the parent's opposite
        // edges.
        PadVerticalButton(
            Modifier.constrainAs(chanel) {
                top.linkTo(parent.top, 0.dp)
                end.linkTo(parent.end, 0.dp)
            },
            { onTap?.invoke(DPadBtnType.ChUp) },
            { onTap?.invoke(DPadBtnType.ChDown) },
            title = "Ch",
            iconTop = R.drawable.chevron_gray_up,
            iconBottom = R.drawable.chevron_gray_down
        )
    }
}

@DevicePreviews
@Composable
fun VolChPadsPreview() {
    RemoteControllerTheme {
        // onTap is not passed, so the pads in this preview are inert.
        VolChPads(simpleWidth = 60.dp)
    }
}
