/*
 * Lays out the sixth theme's remote-control pager content, choosing what to draw from the page
 * index. Page 0 is a ConstraintLayout of directional, back, home and volume buttons that route
 * their codes to the ConnectionViewModel. Page 1 wraps a touch pad whose tap, drag and long-press
 * callbacks forward to the view model's arrowController and button senders. Page 2 hosts dial pads
 * that report their measured size back, filling the caller's shared centerW/centerH states and a
 * local pressure scale.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthTouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

@Composable
internal fun PagerScope.SixthThemePagerContent(
    page: Int,
    getViewModel: ConnectionViewModel,
    navigateToPremium: () -> Unit,
    centerH: MutableState<Dp>,
    centerW: MutableState<Dp>
) {
    // Only pages 0, 1 and 2 have content; any other index composes nothing.
    when (page) {
        0 -> {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 8.dp)
            ) {
                // The positions form a chain: UP is at the top, CENTER sits below UP, and DOWN,
                // LEFT and RIGHT are placed around CENTER. BACK, VOLUME and HOME then hang below
                // DOWN.
                val (UP, DOWN, LEFT, RIGHT, CENTER, BACK, VOLUME, HOME) = createRefs()

                //up
                RemoteButton(R.drawable.up_sixth_arrow, 0, getViewModel::sendArrow,
                    Modifier.constrainAs(UP) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(CENTER)
                    }
                )

                //down
                RemoteButton(R.drawable.down_sixth_arrow, 1, getViewModel::sendArrow,
                    Modifier.constrainAs(DOWN) {
                        top.linkTo(CENTER.bottom)
                        centerHorizontallyTo(CENTER)
                    }
                )

                //left
                RemoteButton(R.drawable.left_sixth_arrow, 2, getViewModel::sendArrow,
                    Modifier.constrainAs(LEFT) {
                        end.linkTo(CENTER.start)
                        centerVerticallyTo(CENTER)
                    }
                )

                //right
                RemoteButton(R.drawable.right_sixth_arrow, 3, getViewModel::sendArrow,
                    Modifier.constrainAs(RIGHT) {
                        start.linkTo(CENTER.end)
                        centerVerticallyTo(CENTER)
                    }
                )

                //center
                RemoteButton(R.drawable.enter_sixth, 4, getViewModel::sendArrow,
                    Modifier.constrainAs(CENTER) {
                        // CENTER takes its vertical position from UP, while UP takes its
                        // horizontal position from CENTER. Each axis depends in only one
                        // direction, so the references do not form a loop.
                        top.linkTo(UP.bottom)
                        centerHorizontallyTo(parent)
                    }
                )

                //RETURN
                RemoteButton(R.drawable.back_sixth_2, 9, getViewModel::sendAudit,
                    Modifier
                        .constrainAs(BACK) {
                            // The 5dp offset is applied after constrainAs, so it moves where BACK
                            // is placed rather than changing its constraints.
                            top.linkTo(DOWN.bottom)
                            start.linkTo(parent.start)
                        }
                        .offset(y = 5.dp)
                )

                // Volume gets sendButton directly, while the other buttons use sendArrow or
                // sendAudit. Its buttonModifier is left empty.
                Volume(
                    buttonModifier = Modifier,
                    vmButton = getViewModel::sendButton,
                    modifier = Modifier.constrainAs(VOLUME) {
                        top.linkTo(DOWN.bottom)
                        end.linkTo(parent.end)
                    }
                )
                //HomeButton
                RemoteButton(R.drawable.home_icon_sixth, 28, getViewModel::sendAudit,
                    Modifier.constrainAs(HOME) {
                        // HOME is anchored under BACK, not under VOLUME, although BACK and VOLUME
                        // both start below DOWN.
                        top.linkTo(BACK.bottom)
                        centerHorizontallyTo(parent)
                    }
                )
            }
        }
        1 -> {
            Box(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.matchParentSize()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A tap sends mouse click 1 and then button 28, in that order. Both calls are
                    // skipped entirely when the client is connected to a 3rd-party server.
                    val vmClick = {
                        if(!getViewModel.clientState.is3rdPartyServer){
                            getViewModel.arrowController.sendMouseClick(1)
                            getViewModel.sendButton(28)
                        }
                    }
                    // This is written as an anonymous function so it can take the two drag deltas.
                    // toInt truncates toward zero, so a delta of 3.7 becomes 3 and -2.9 becomes
                    // -2.
                    val vmMove = fun(dx: Float, dy: Float) {
                        if(!getViewModel.clientState.is3rdPartyServer) {
                            getViewModel.arrowController.sendMousePosition(
                                x = dx.toInt(),
                                y = dy.toInt()
                            )
                        }
                    }
                    // A long press does nothing unless showInappProduct is true and
                    // showVoiceRecognition is false. When it does run, getVoice is called even for
                    // 3rd-party servers; only the mouse-button and text-volume calls below are
                    // limited to other servers.
                    val vmLongPress = {
                        if(getViewModel.clientState.showInappProduct && !getViewModel.clientState.showVoiceRecognition) {
                            getViewModel.getVoice()
                            if(!getViewModel.clientState.is3rdPartyServer) {
                                getViewModel.arrowController.sendMouseButton(
                                    down = true,
                                    volume = 2
                                )
                                getViewModel.sendTextVolume(2)
                            }
                        }
                    }
                    // The callbacks are passed by position, so their order must match
                    // SixthTouchPad's parameters.
                    SixthTouchPad(navigateToPremium, vmClick, vmMove, vmLongPress)
                }
            }
        }
        2 -> {
            Box(
                modifier = Modifier.padding(horizontal = 12.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Pressure scale handed to the dial pads, updated once their size is known
                var maxPressure by remember { mutableFloatStateOf(1f) }
                // maxPressure is read here, so when the size callback changes it, this block
                // recomposes and the new value reaches the dial pads.
                SixthDialPads(
                    Modifier.matchParentSize(),
                    maxPressure,
                    { width: Dp, height: Dp ->
                        centerW.value = width / 2
                        centerH.value = height / 2
                        // Worked example: a 300dp × 400dp pad sets centerW to 150dp, centerH to
                        // 200dp, and maxPressure to 150. Because these are half the smaller side,
                        // the pressure scale fits the shorter dimension.
                        maxPressure = minOf(width.value, height.value) / 2
                    },
                    { code: Int ->
                        getViewModel.sendButton(code)
                    }
                )
            }
        }
    }
}
