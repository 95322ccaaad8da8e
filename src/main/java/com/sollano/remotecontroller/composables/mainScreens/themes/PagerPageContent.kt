/*
 * Picks the control pad a pager page shows from its index: 0 is the navigation circle, 1 the touch
 * pad and 2 the dial pads, while any other index shows nothing. Each pad gets handler objects
 * built around the same ConnectionViewModel. Sizes are read from shared MutableState holders
 * during composition, so changing them recomposes the page.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavCircle
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

class PagerPageContent(
    private val connectionViewModel: ConnectionViewModel,
    private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>,
    private val navigateToPremium: () -> Unit,
    private val padBtnWidth: MutableState<Dp>
) {
    @Composable
    operator fun invoke(scope: PagerScope, index: Int) {
        when (index) {
            0 -> {
                NavCircle(
                    height = circlePadHeight.value,
                    width = circlePadWidth.value,
                    clickManager = NavCircleHandler(connectionViewModel)
                )
            }

            1 -> {
                // Offsets the touch pad 24.dp on each side and 16.dp from the top, aligned to the
                // top-start corner.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Three handlers separate one-finger data, two-finger data and data sent with
                    // a finish signal, and each one wraps the same view model.
                    TouchPad(
                        navigateToPremium = navigateToPremium,
                        dataCallBackOneFinger = TouchPadPrimaryHandler(connectionViewModel),
                        dataCallBackTwoFingers = TouchPadSecondaryHandler(connectionViewModel),
                        dataWithFinish = TouchPadTertiaryHandler(connectionViewModel)
                    )
                }
            }

            2 -> {
                // The height is the smaller of the circle pad's dimensions. For example, a width
                // of 300.dp and a height of 260.dp give 260.dp.
                DialPads(
                    width = padBtnWidth.value,
                    height = minOf(circlePadWidth.value, circlePadHeight.value),
                    onButtonClick = DialPadHandler(connectionViewModel)
                )
            }
        }
    }
}
