/*
 * Builds the remote-control screen inside a ConstraintLayout as four stacked regions: a top column
 * with the toolbar and button pads, a middle horizontal pager of remote pages, a column with the
 * tab bar and app pads, and a bottom bar slot. User actions leave through lambdas into
 * ConnectionViewModel (onConnect, sendCommand, onLaunchApp) or into the caller's callbacks. Sizes
 * measured here are written into shared MutableState holders (pad button width, circle pad height
 * and width), which the pads and pages read on their next recomposition. Each pass records the
 * helpers hash, resets the scope, rebuilds refs and constraints, and finally compares the hash
 * again.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
 fun ConstraintLayoutScope.RemoteConstraintContent(contentTracker: MutableState<Unit>,
    onHelpersChanged: () -> Unit,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    density: Density,
    pagerState: PagerState,
    circlePadHeight: MutableState<Dp>,
    circlePadWidth: MutableState<Dp>,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    bottomBar: @Composable () -> Unit) {
    // Mark the content as recomposed and start a fresh set of constraint helpers
    contentTracker.value = Unit
    // The hash is read before reset() and before any constrainAs block runs, so the check after
    // the bottom column can tell whether this pass changed the helpers and must call
    // onHelpersChanged.
    val helpersHashCode = helpersHashCode
    // Clears constraint state left by the previous composition, so the refs and links created
    // below start fresh on every pass.
    reset()
    val (bottomRef, topRef, middleRef, topTabsRef) = createRefs()

    Column(modifier = Modifier
        .fillMaxWidth()
        .constrainAs(topRef) {
            top.linkTo(parent.top, margin = 15.dp)
            start.linkTo(parent.start, margin = 10.dp)
            end.linkTo(parent.end)
            // Width comes from the start and end links, so the column runs from 10dp inside the
            // parent start to the parent end.
            width = Dimension.fillToConstraints
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        ToolbarView(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp), onConnect = remember(connectionViewModel) {
            {
                connectionViewModel.onConnect()
            }
        }, tap = remember(onTapConnect) {
            {
                onTapConnect()
            }
        })
        // PadsGuide reports a button width through this lambda. Storing it in padBtnWidth
        // recomposes VolChPads and PrevNextPads, which size their buttons from that value.
        PadsGuide(remember<(Dp) -> Unit> {
            {
                padBtnWidth.value = it
            }
        }, onConnect = remember(connectionViewModel) { { connectionViewModel.sendCommand(it) } },
            openThemes = remember(openThemes) { { openThemes() } })
        VolChPads(modifier = Modifier.padding(horizontal = 10.dp),
            btnSize = padBtnWidth.value,
            onConnect = remember(connectionViewModel) {
                { connectionViewModel.sendCommand(it) }
            })
        PrevNextPads(btnSize = padBtnWidth.value, onConnect = remember(connectionViewModel) {
            {
                connectionViewModel.sendCommand(it)
            }
        })
    }

    Row(modifier = Modifier
        .constrainAs(middleRef) {
            // The row is held between the bottom of the top column and the top of the tab column,
            // so the pager gets whatever vertical space is left between them.
            bottom.linkTo(topTabsRef.top)
            top.linkTo(topRef.bottom)
            end.linkTo(parent.end, margin = 15.dp)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        HorizontalPager(state = pagerState, modifier = Modifier
            .padding(top = 8.dp)
            .onGloballyPositioned {
                // The measured pixel size, minus one pixel, is converted to Dp. For example, a
                // height of 401px at density 2.0 gives 200dp. The pages read these states through
                // RemoteScreenPage.
                circlePadHeight.value = density.run { it.size.height.minus(1).toDp() }
                circlePadWidth.value = density.run { it.size.width.minus(1).toDp() }
            }) { page ->
            RemoteScreenPage(connectionViewModel,
                circlePadHeight,
                circlePadWidth,
                navigateToPremium,
                padBtnWidth,
                page)
        }
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .constrainAs(topTabsRef) {
            // Only the bottom edge is linked vertically, so this column sits directly on top of
            // the bottom bar.
            bottom.linkTo(bottomRef.top)
            start.linkTo(parent.start, margin = 10.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        NavigationTabsBar(modifier = Modifier
            .fillMaxWidth(), currentPage = pagerState.currentPage, onPagerScreenFocused = navigateToPremium,
            onFocusedItemChanged = remember(coroutineScope, pagerState) {
            {
                // animateScrollToPage suspends, so it runs in the caller's scope. The tab bar
                // drives the pager here, and pagerState.currentPage feeds back into the tab bar.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(it)
                }
            }
        })
        AppsPads(launchApp = remember(connectionViewModel) { { connectionViewModel.onLaunchApp(it) } })
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .constrainAs(bottomRef) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 10.dp)
            end.linkTo(parent.end)
            // The constraint width is a fixed 120dp measured from the 10dp start margin, instead
            // of filling between the start and end links.
            width = Dimension.value(120.dp)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        bottomBar()
    }

    // Helpers changed during this pass, so the layout has to be re-measured
    if (helpersHashCode != this.helpersHashCode) SideEffect(onHelpersChanged)
}
