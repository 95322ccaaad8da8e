/*
 * Chooses which remote-control pad a horizontal pager shows for a given page index, using a view
 * model and callbacks supplied when the object is built. Page 0 is a square center pad whose size
 * and scale follow the shared centerW and centerH states. Page 1 is a sub layout and page 2 is a
 * navigation layout, each padded inside a ConstraintLayout.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondCenterPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Holds the view model, the shared center size states and the two navigation callbacks, so each
 * page composable gets the same values.
 */
internal class SecondThemeScreenPage(
    private val connectionViewModel: ConnectionViewModel,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val openKeyboard: () -> Unit,
    private val navigateToPremium: () -> Unit
) {

    /**
     * Declared as an operator extension on PagerScope, so a pager's page content lambda can call
     * it with the current page index.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // Only indices 0 to 2 are handled; any other index composes nothing.
        when (page) {
            0 -> OutlinedCard(
                centerW,
                centerH,
                connectionViewModel
            )

            1 -> SubPad(
                navigateToPremium,
                openKeyboard,
                connectionViewModel
            )

            2 -> NavigationPad(
                openKeyboard,
                connectionViewModel,
                centerW,
                centerH
            )
        }
    }

    /**
     * Sets the scale from the shared size states, then lays out a square center pad at the top
     * center of the page.
     */
    @Composable
    @Suppress("FunctionNaming")
    private fun OutlinedCard(
        centerW: MutableState<Dp>,
        centerH: MutableState<Dp>,
        connectionViewModel: ConnectionViewModel,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Remembered, so the last chosen scale persists across recompositions of this row.
            var scale by remember {
                mutableFloatStateOf(1f)
            }
            // Shrink the pad when its limiting side is below 220dp
            val modifier =
                if (centerW.value <=
                    centerH.value
                ) {
                    // When width is not greater than height, height decides the scale: for
                    // example, w=180dp and h=200dp gives 0.7 and a full-height modifier, while
                    // h=240dp gives 1.
                    if (centerH.value >= 220.dp) {
                        scale = 1f
                    } else {
                        scale = 0.7f
                    }
                    Modifier.fillMaxHeight()
                } else {
                    if (centerW.value >= 220.dp) {
                        scale = 1f
                    } else {
                        scale = 0.7f
                    }
                    Modifier.fillMaxWidth()
                }

            // The size bounds and the 1:1 aspect ratio set the measured size, and scale then
            // shrinks only the drawn pad. The callbacks are remembered per view model, so the same
            // lambdas are reused until the view model changes.
            SecondCenterPad(
                modifier
                    .widthIn(min = 200.dp, 260.dp)
                    .heightIn(min = 200.dp, max = 260.dp)
                    .aspectRatio(1f)
                    .scale(scale),
                remember(connectionViewModel) { { key -> connectionViewModel.onKeyboardRequest(key) } },
                remember(connectionViewModel) { { connectionViewModel.onPremiumRequest() } },
            )
        }
    }

    /**
     * Receives the same shared size states as page 0 and passes them to Navigation unchanged.
     */
    @Composable
    private fun NavigationPad(
        onOpenKeyboard: () -> Unit,
        connectionViewModel: ConnectionViewModel,
        centerW: MutableState<Dp>,
        centerH: MutableState<Dp>,
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            Navigation(onOpenKeyboard, connectionViewModel, centerW, centerH)
        }
    }

    /**
     * Passes the premium and keyboard callbacks and the view model to SubLayout, inside the same
     * padding as the navigation page.
     */
    @Composable
    private fun SubPad(
        onNavigateToPremium: () -> Unit,
        onOpenKeyboard: () -> Unit,
        connectionViewModel: ConnectionViewModel,
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            SubLayout(onNavigateToPremium, onOpenKeyboard, connectionViewModel)
        }
    }
}
