/*
 * Draws a row of four equal-width pad buttons (back, exit, guide, theme) pinned to the top of a
 * full-width constraint layout. The back button measures itself after each layout pass and reports
 * its width to the caller through onWidthChanged. It also stores its height in shared state that
 * the other three buttons use as their fixed height, so the whole row matches it. Taps on back,
 * exit and guide go to onTap as DPadBtnType values, while the theme button calls onClickThemes.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Both tap callbacks default to null and are invoked with safe calls, so leaving one out makes
 * those buttons do nothing; only onWidthChanged is required.
 */
@Composable
fun PadsGuide(
    onWidthChanged: (Dp) -> Unit,
    onTap: ((type: DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null
) {

    // Converts the pixel sizes from layout coordinates into Dp before they are reported or stored.
    val density = LocalDensity.current

    // Holds 40.dp until the back button is first positioned, then that button's measured height,
    // for example 120 px at density 3 becomes 40.dp; the exit, guide and theme buttons read it as
    // their height.
    var firstBtnHeight by remember {
        mutableStateOf(40.dp)
    }

    ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {

        // The row is the only constrained child, linked to the parent's top and start.
        val (row) = createRefs()

        // Each button has weight 1f, so the four of them split the width left inside the 16.dp
        // horizontal padding into equal shares.
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 16.dp)
            .padding(horizontal = 16.dp).constrainAs(row) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {

            // back
            PadSimpleButton(
                modifier = Modifier.weight(1f).onGloballyPositioned { coordinates ->
                    onWidthChanged(with(density) { coordinates.size.width.toDp() })
                    // Writing this state recomposes the other buttons with the new height; with
                    // the default structural equality, writing the same Dp again does not cause a
                    // recomposition.
                    firstBtnHeight = with(density) { coordinates.size.height.toDp() }
                },
                onClick = {
                    onTap?.invoke(DPadBtnType.Back)
                }
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(modifier = Modifier.size(27.dp), imageVector = Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "")
                }
            }

            // Exit
            PadSimpleButton(
                modifier = Modifier.weight(1f).height(firstBtnHeight),
                onClick = {
                    onTap?.invoke(DPadBtnType.Exit)
                }
            ) {
                // Exit and guide follow the same pattern: each sends its own DPadBtnType through
                // onTap and takes firstBtnHeight as its height.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("EXIT")
                }
            }

            // Guide
            PadSimpleButton(
                modifier = Modifier.weight(1f).height(firstBtnHeight),
                onClick = {
                    onTap?.invoke(DPadBtnType.Guide)
                }
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("GUIDE")
                }
            }

            // Theme
            PadSimpleButton(
                modifier = Modifier.weight(1f).height(firstBtnHeight),
                onClick = {
                    onClickThemes?.invoke()
                }
            ) {
                // Unlike the others, this button never reaches onTap or DPadBtnType; its click
                // goes only to onClickThemes.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(modifier = Modifier.size(18.dp), painter = painterResource(R.drawable.ic_theme), contentDescription = "")
                }
            }

        }

    }

}

/**
 * The preview passes an empty width callback and no tap callbacks, so the buttons render but do
 * nothing when clicked.
 */
@DevicePreviews
@Composable
fun PadsGuidePreview() {
    RemoteControllerTheme {
        PadsGuide(
            onWidthChanged = {

            }
        )
    }
}
