/*
 * Renders one page of a pager for the fifth controller theme, picking the content by page index.
 * The main-controls page passes only the connection view model to ConstraintLayoutContent. The
 * touch-pad and dial-pad pages wrap their pads in callback objects built with remember, so the
 * objects persist across recompositions. The dial-pad page also hands the caller's centerH and
 * centerW states to its change callback, so the caller sees the dial center.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

// Pager pages: 0 = main controls, 1 = touch pad, 2 = dial pads
@Composable
internal fun PagerScope.Content(
    page: Int,
    connectionViewModel: ConnectionViewModel,
    navigateToPremium: () -> Unit,
    centerH: MutableState<Dp>,
    centerW: MutableState<Dp>,
){
    // The when has no else branch, so any page index outside 0 to 2 composes nothing.
    when (page) {
        0->{
            ConstraintLayout (
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 22.dp)
            ) {
                ConstraintLayoutContent (
                    connectionViewModel
                )

            }
        }

        1->{
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .fillMaxWidth()
                ) {
                    // Each action object is keyed on connectionViewModel: it is reused across
                    // recompositions and rebuilt only when a different view model instance is
                    // passed in.
                    FifthTouchPad(
                        navigateToPremium = navigateToPremium,
                        onAction1 = remember(connectionViewModel) { TouchPadAction1(connectionViewModel = connectionViewModel) },
                        onAction2 = remember(connectionViewModel) { TouchPadAction2(connectionViewModel = connectionViewModel) },
                        onAction3 = remember(connectionViewModel) { TouchPadAction3(connectionViewModel = connectionViewModel) }
                    )
                }
            }
        }

        2->{
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize()
            ) {
                // The scale state is held inside this page's composition and starts at 1f;
                // FifthDialPads reads its floatValue, so writes to it recompose the pads.
                val dialPadsScale = remember {
                    mutableFloatStateOf(1f)
                }
                FifthDialPads(
                    modifier = Modifier,
                    dialScaleAnim = dialPadsScale.floatValue,
                    onCenterChange = remember { DialPadChange(centerH, centerW, dialScale = dialPadsScale) },
                    onPadPress = remember(connectionViewModel) { DialPadPress(connectionViewModel = connectionViewModel) }
                )
            }
        }
    }
}
