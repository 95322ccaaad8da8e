/*
 * Lays out a remote-control screen inside a caller-owned ConstraintLayoutScope, with a top column,
 * a paged center row and a bottom column. Each button press goes to ConnectionViewModel as a key,
 * mute toggle, app launch or disconnect. The layout also shares size state: SeventhPadsGuide
 * reports a width into padBtnWidth, which SeventhPrevNextPads reads, and the center row writes its
 * measured size into centerW and centerH. Invoking the content resets the scope and recreates its
 * refs, then a SideEffect offers the scope on the channel once both start and end hold values.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteTransparent
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Holds the layout scope, shared states and callbacks, and is used by calling it as a composable
 * through invoke.
 */
class SeventhThemeConstraintContent(
    val contentTracker: MutableState<Unit>,
    val ref: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val density: Density,
    val connectionViewModel: ConnectionViewModel,
    val onTapConnect: () -> Unit,
    val openThemes: () -> Unit,
    val pagerState: PagerState,
    val navigateToPremium: () -> Unit,
    val coroutineScope: CoroutineScope,
    val padBtnWidth: MutableState<Dp>,
    val centerW: MutableState<Float>,
    val centerH: MutableState<Float>,
    val bottomBar: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writes the shared tracker state every time this content composes.
        contentTracker.value = Unit
        // Only the first run changes Unknown to Content, and later runs keep whatever value is
        // already set.
        if (ref.value === CompositionSource.Unknown) {
            ref.value = CompositionSource.Content
        }
        // Clears the refs and constraints from the previous pass so the createRefs call below
        // starts from a fresh set.
        scope.reset()
        with(scope) {
            // centerRef is linked between topRef's bottom and bottomRef's top, so the middle row
            // sits in the space left by the two columns.
            val (bottomRef, topRef, centerRef) = scope.createRefs()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topRef) { linkTo(parent.start, parent.end); top.linkTo(parent.top) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                ToolbarView(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onTapDisconnect = { connectionViewModel.disconnect() },
                    onTapConnect = { onTapConnect() }
                )

                // The first lambda receives a Dp and stores it in padBtnWidth, and writing that
                // state recomposes the bottom column that reads it.
                SeventhPadsGuide(
                    { padBtnWidth.value = it },
                    padding = 0.dp,
                    gradient = fifthRightGradient,
                    onClick = { connectionViewModel.sendKey(it) },
                    openThemes = { openThemes() }
                )

                // The tab bar highlights the pager's current page. A tap launches the suspending
                // animateScrollToPage in coroutineScope because it cannot run directly in a click
                // callback.
                SeventhNavigationTabsBar(Modifier.fillMaxWidth(), pagerState.currentPage, 4.dp, navigateToPremium) {
                    coroutineScope.launch { pagerState.animateScrollToPage(it) }
                }

            } // Column End

            Row(
                modifier = Modifier
                    .constrainAs(centerRef) { top.linkTo(topRef.bottom); bottom.linkTo(bottomRef.top) }
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Converts the measured pixel size to dp through density, for example 1080
                        // px at density 3.0 gives 360 dp. Only the plain float values are kept.
                        val dm = density.run { androidx.compose.ui.unit.DpSize(it.size.width.toDp(), it.size.height.toDp()) }
                        centerW.value = dm.width.value
                        centerH.value = dm.height.value
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Four pages are handled, and because the when has no else branch, any page index
                // outside 0 to 3 renders nothing.
                HorizontalPager(state = pagerState, modifier = Modifier) { page ->
                    when(page) {
                        0 -> {
                            // Pages 0 to 2 get a callback that opens the premium screen, and page
                            // 3 gets none.
                            Remote4x4Pads(connectionViewModel = connectionViewModel) {
                                navigateToPremium()
                            }
                        }
                        1 -> {
                            Remote3x3Pads(connectionViewModel = connectionViewModel) {
                                navigateToPremium()
                            }
                        }
                        2 -> {
                            Remote3x3BudsPads(connectionViewModel = connectionViewModel) {
                                navigateToPremium()
                            }
                        }
                        3 -> {
                            BudsPads(connectionViewModel = connectionViewModel)
                        }
                    }
                }
            } // Row End

            // This column is anchored to the parent's bottom and wraps its height, so it takes
            // only the room its children need.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(bottomRef) { linkTo(parent.start, parent.end); bottom.linkTo(parent.bottom) },
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {

                // Reading padBtnWidth here subscribes this column to the width reported by
                // SeventhPadsGuide, and the prev/next pads resize when it changes.
                val next = padBtnWidth.value
                SeventhPrevNextPads(padBtnWidthHeight = next, onClick = { connectionViewModel.sendKey(it) })
                SeventhVolChPads(modifier = Modifier.fillMaxWidth(), gradient = fifthRightGradient, imageHeight = 100.dp, onClick = { connectionViewModel.sendKey(it) }, onMute = { connectionViewModel.toggleMute() })

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {

                    FifthAppsPads(horizontalPadding = 0.dp, gradient = fifthRightGradient, lineColor = whiteTransparent, showLabels = false, onAppClick = { connectionViewModel.launchApp(it) })

                }
                // The caller's bar is drawn last, at the very bottom of the column.
                bottomBar()

            } // Column Bottom End
        }

        // remember keyed on scope and channel keeps the same lambda until one of them changes, and
        // SideEffect runs it after each successful composition.
        SideEffect(remember(scope, channel) {
            {
                if (start.value != null && end.value != null) {
                    // trySend does not suspend, so if the channel cannot take the scope right
                    // away, this attempt is dropped and only the next composition retries.
                    channel.trySend(scope)
                }
            }
        })
    }
}
