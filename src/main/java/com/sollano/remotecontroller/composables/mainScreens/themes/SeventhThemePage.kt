/*
 * Builds the content of one pager page for the seventh theme, choosing by index among a navigation
 * circle, a touch pad and a dial pad. Each page centers its control in a Box and passes it action
 * objects built from the ConnectionViewModel, so user input on any page reaches that view model.
 * The dial pad page also keeps a local scale state, hands it to its size action together with the
 * shared centerH, and feeds the same scale back into the pad as its image scale.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhNavCircle
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Page extends PagerScope, so it can only be called from code running inside a pager's page
 * content.
 */
internal class SeventhThemePage(
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit,
    private val centerH: MutableState<Dp>
) {

    // Pages: 0 navigation circle, 1 touch pad, 2 dial pad
    @Composable
    fun PagerScope.Page(index: Int) {
        // Any index other than 0, 1 or 2 takes the else branch and draws nothing, so pages past
        // the dial pad come out blank.
        when (index) {
            0 -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Keyed on the view model, so the same action object survives recompositions and
                // is rebuilt only when a different view model instance is passed in.
                val navCircleAction = remember(connectionViewModel) { NavCircleTapAction(connectionViewModel) }
                SeventhNavCircle(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 8.dp)
                        .widthIn(max = 300.dp)
                        .heightIn(max = 300.dp)
                        .aspectRatio(1f),
                    onClick = navCircleAction
                )
            }

            1 -> Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                val tapAction = remember(connectionViewModel) { TouchPadTapAction(connectionViewModel) }
                val moveAction = remember(connectionViewModel) { TouchPadMoveAction(connectionViewModel) }
                val holdAction = remember(connectionViewModel) { TouchPadHoldAction(connectionViewModel) }
                SeventhTouchPad(
                    onPremiumTap = navigateToPremium,
                    onTap = tapAction,
                    onMove = moveAction,
                    onLongClickRelease = holdAction
                )
            }

            2 -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Scale starts at 1 and lasts only while this page stays composed; reading
                // floatValue below makes the dial pad recompose whenever the value changes.
                val scale = remember { mutableFloatStateOf(1f) }
                // Remembered with no keys, so it keeps the centerH and scale instances from the
                // first composition even if the class later receives a new centerH.
                val sizeAction = remember { DialPadSizeAction(centerH, scale) }
                val numberAction = remember(connectionViewModel) { DialPadNumberAction(connectionViewModel) }
                SeventhDialPads(
                    modifier = Modifier.matchParentSize(),
                    imageScale = scale.floatValue,
                    onSize = sizeAction,
                    onNumber = numberAction
                )
            }

            else -> Unit
        }
    }
}
