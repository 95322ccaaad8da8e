/*
 * Builds the sixth theme's remote-control screen inside a ConstraintLayout scope, then hands the
 * resulting constraints to the layout. Each call to invoke() resets the scope and creates four
 * refs. It stacks a toolbar block, a tab bar, a paged middle row and a bottom pad block, linking
 * each one to its neighbours with constrainAs. The middle row's measured size is written into
 * centerW and centerH, which the pager's first page reads back to size its pads. After
 * composition, a SideEffect snapshots the scope's constraints: the first snapshot fills both start
 * and end, and each later one is sent through channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthMediaPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Wraps the ConstraintLayout scope, the constraint hand-off channel and states, and the screen
 * callbacks; padBtnWidth, centerW and centerH are written here, so the caller that passed them
 * sees the new values.
 */
class SixthThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerW: MutableState<Float>,
    private val centerH: MutableState<Float>,
    private val bottomBar: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Assigns contentTracker on every pass, so this content touches that state each time it
        // runs.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints from the previous pass, so createRefs and constrainAs
        // below start from an empty scope instead of adding to old constraints.
        scope.reset()
        with(scope) {
            // wifiHint is created here so that controlsParent can link its bottom to wifiHint
            // before wifiHint's Column is declared further down.
            val (wifiHint, toolbar, screenTitle, controlsParent) = createRefs()
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(toolbar) {
                        // Pinned to the parent top; its height wraps the toolbar plus the pads
                        // guide.
                        top.linkTo(parent.top)
                    },
                Arrangement.Top,
                Alignment.Start
            ) {
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onDismissError = { connectionViewModel.clearError() },
                    onTapConnect = onTapConnect
                );
                // SixthPadsGuide and SixthMediaPads both write their reported width into the same
                // padBtnWidth state.
                SixthPadsGuide(
                    padBtnWidthDp = { padBtnWidth.value = it },
                    onKeyClick = { connectionViewModel.sendKey(it) },
                    onThemesClick = openThemes
                )
            };
            Column(
                Modifier
                    .constrainAs(screenTitle) {
                        top.linkTo(toolbar.bottom)
                        // Together with centering on the parent, fillToConstraints stretches the
                        // title block across the parent's full width.
                        width = Dimension.fillToConstraints
                        centerHorizontallyTo(
                            parent
                        );
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp), Arrangement.Top, Alignment.Start
            ) {
                // Starts from the pager's page at the first composition, then the keyed effect
                // below keeps it in step; for example, page 1 gives true and returning to page 0
                // gives false.
                val isPageSwitching = remember {
                    mutableStateOf(pagerState.currentPage != 0)
                }

                // Tracks whether the pager has left its first page
                LaunchedEffect(pagerState.currentPage) {
                    isPageSwitching.value = pagerState.currentPage != 0
                }

                // --- Navigation Tabs Bar ---
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    SixthNavigationTabsBar(
                        Modifier
                            .wrapContentWidth()
                            .height(LocalConfiguration.current.screenHeightDp.dp / 13f),
                        pagerState.currentPage,
                        6.dp,
                        navigateToPremium
                    ) { selectedTab ->
                        coroutineScope.launch {
                            // scrollToPage is a suspend call, so it is launched in coroutineScope;
                            // it jumps to the tab's page without animating.
                            pagerState.scrollToPage(selectedTab)
                        }
                    }
                }
            }
            Row(Modifier
                .constrainAs(controlsParent) {
                    // The middle row takes the vertical space between the bottom of the title
                    // block and the top of the bottom pad block.
                    top.linkTo(screenTitle.bottom)
                    bottom.linkTo(wifiHint.top)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Converts the row's pixel size to dp floats; for example, at density 2.0,
                    // 720px wide gives 360.
                    with(density) {
                        centerW.value = it.size.width.toDp().value
                        centerH.value = it.size.height.toDp().value
                    }
                }, Arrangement.Center, Alignment.Top
            ) {
                // Page index 0 shows the volume and channel pads; every other index shows the apps
                // pads.
                HorizontalPager(state = pagerState) { pageIndex ->
                    when (pageIndex) {
                        0 -> {
                            SixthVolChPads(
                                modifier = Modifier.width(centerW.value.dp),
                                minHeight = (centerH.value / 2).dp,
                                onMuteClick = { connectionViewModel.toggleMute() },
                                onKeyClick = { connectionViewModel.sendKey(it) }
                            )
                        }

                        else -> {
                            SixthAppsPads(
                                onAppClick = { connectionViewModel.launchApp(it) }
                            )
                        }
                    }
                }
            };
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(wifiHint) {
                        // Anchored to the parent bottom, this block holds the media pads, a second
                        // volume and channel pad set with a fixed 100dp minimum, the apps pads,
                        // and finally the caller's bottomBar.
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        centerHorizontallyTo(
                            parent
                        );
                    }, Arrangement.Top, Alignment.Start
            ) {
                SixthMediaPads(
                    padBtnWidthDp = { padBtnWidth.value = it },
                    onKeyClick = { connectionViewModel.sendKey(it) }
                );
                SixthVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    minHeight = 100.dp,
                    onMuteClick = { connectionViewModel.toggleMute() },
                    onKeyClick = { connectionViewModel.sendKey(it) }
                )
                SixthAppsPads(
                    onAppClick = { connectionViewModel.launchApp(it) }
                )
                bottomBar()

            }
        }
        // Hands the constraints built in this pass to the layout
        SideEffect {
            // Copies the scope's container, so the next pass's reset does not change a set that
            // has already been handed off.
            val newSet = RawConstraintSet(scope.containerObject.clone())
            // If either state is still null, both receive the same set; once both hold a value,
            // each new set goes to the channel instead.
            if (start.value == null || end.value == null) {
                start.value = newSet
                end.value = newSet
            } else {
                // trySend does not suspend, so the SideEffect finishes synchronously.
                channel.trySend(newSet)
            }
        }

    }
}
