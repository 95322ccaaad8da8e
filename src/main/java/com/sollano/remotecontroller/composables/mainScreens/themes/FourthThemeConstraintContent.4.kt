/*
 * Builds the body of a ConstraintLayout for the fourth remote theme: a toolbar with guide pads at
 * the top, volume/channel pads, app pads and a tab bar in the middle, a pager whose page changes
 * come from the tab bar, and a caller-supplied bottom bar at the bottom. Content() is meant to run
 * inside the layout's content lambda on the given scope. It marks contentTracker, resets the scope
 * and creates its refs, then compares the scope's helper hash before and after to decide whether
 * to schedule onHelpersChanged. Measured sizes are written back through the MutableState values
 * passed in, and user actions go to the ConnectionViewModel or the navigation lambdas.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the ConstraintLayout in the fourth theme screen, built in `Content()`
 */
internal class FourthThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Float>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerW: MutableState<Float>,
    private val centerH: MutableState<Float>,
    private val themeColors: MutableState<List<Color>>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit
) {
    /**
     * Lays out the four tiers; bottomTabs is constrained last but is created with the other refs
     * first, so the middle tiers can link to its top before its own constrainAs runs.
     */
    @Composable
    fun Content() {
        // Assigns the tracker on every composition of Content, so whatever observes contentTracker
        // can tie its work to this content being rebuilt.
        contentTracker.value = Unit
        // Captured before reset so that the check at the end can tell whether this pass produced
        // different helpers from the previous one.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and helpers left from the previous composition, so createRefs below starts
        // fresh instead of adding to old ones.
        scope.reset()
        val (bottomTabs, toolbarView, topContent, items) = scope.createRefs()

        with(scope) {
            // ---------------- Top tier ---------------- //
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(toolbarView) {
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        // With both top and bottom linked and no bias set, the wrapped column is
                        // centred in the span from the parent top to 34dp above the parent bottom.
                        bottom.linkTo(parent.bottom, margin = 34.dp)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Back goes straight to the view model; connect is wrapped so the caller's lambda
                // is invoked on each tap.
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onBack = connectionViewModel::backToLastActivity,
                    onConnect = { onTapConnect() },
                )

                // The guide pads report their button width into padBtnWidth owned by the caller; a
                // gradient of one colour twice gives a flat fill as a Brush.
                SecondPadsGuide(
                    padBtnWidth = { padBtnWidth.value = it },
                    height = 100.dp,
                    brush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                    visible = true,
                    onPadA = { connectionViewModel.handlePadGuideA() },
                    onPadB = { openThemes() },
                )
            }

            // ---------------- Mid tier ---------------- //
            Column(
                Modifier
                    .constrainAs(topContent) {
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                        top.linkTo(toolbarView.bottom, margin = 14.dp)
                        bottom.linkTo(bottomTabs.top, margin = 9.dp)
                        // Bias 0 pins the column to the top of the span between the toolbar (plus
                        // 14dp) and the bottom tabs (minus 9dp) when there is spare room.
                        verticalBias = 0f
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Not keyed, so the initial value is computed once when this enters composition;
                // the effect below keeps it in step afterwards.
                val resetPadState = remember { mutableStateOf(pagerState.currentPage != 0) }
                // tracks whether the pager has left the first page
                LaunchedEffect(pagerState.currentPage) {
                    // Re-runs whenever currentPage changes, e.g. page 2 gives true and returning
                    // to page 0 gives false.
                    resetPadState.value = pagerState.currentPage != 0
                }

                // Each volume/channel pad event is passed with its value to the view model.
                FourthVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    height = 100.dp,
                    onChange = { connectionViewModel.handleChannelVolPads(it) },
                )

                // App pad taps are forwarded to the view model with the pad value.
                SecondAppsPads(
                    width = 100.dp,
                    spacingA = 3.dp,
                    spacingB = 3.dp,
                    spacingC = 4.dp,
                    brush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
                    onPad = { connectionViewModel.handleAppsPads(it) },
                )

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // currentPage is passed so the bar reflects the pager; onTab is wired to
                    // navigateToPremium, while the trailing lambda receives a page index.
                    FourthNavigationTabsBar(
                        modifier = Modifier.wrapContentWidth(),
                        currentPage = pagerState.currentPage,
                        padding = 0.dp,
                        onTab = navigateToPremium,
                    ) { index ->
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in the supplied coroutine
                            // scope; since the pager below disables user scrolling, this is how
                            // pages change from this layout.
                            pagerState.animateScrollToPage(index)
                        }
                    }

                    // shown only while the pager is on the first page
                    AnimatedVisibility(
                        visible = pagerState.currentPage == 0,
                        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 500))
                    ) {
                        // Fades in and out over 500ms and is present only while the pager sits on
                        // page 0.
                        FourthThemeTabsAction(connectionViewModel)
                    }
                }
            }

            // ---------------- Mid Center tier ---------------- //
            Row(
                modifier = Modifier
                    .constrainAs(items) {
                        width = Dimension.matchParent
                        height = Dimension.wrapContent
                        top.linkTo(topContent.bottom)
                        // Sits between the middle tier and the bottom tabs, centred in that span
                        // by the default bias.
                        bottom.linkTo(bottomTabs.top)
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // size of the pager area in dp
                        with(density) {
                            // Converts pixels to dp and stores the plain float, e.g. 1080 px at
                            // density 2.75 gives about 392.7.
                            centerW.value = it.size.width.toDp().value
                            centerH.value = it.size.height.toDp().value
                        }
                    },
                horizontalArrangement = Arrangement.Center,
            ) {
                // Pages read themeColors.value during composition, so replacing the list
                // recomposes the visible pages.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier,
                    userScrollEnabled = false,
                ) { index ->
                    // Our page content
                    PageView(
                        pageIndex = index,
                        modifier = Modifier,
                        connectionViewModel = connectionViewModel,
                        themeColors = themeColors.value,
                        onPremiumRequested = navigateToPremium,
                        onOpenInputRequested = openKeyboard,
                    )
                }
            }

            // ---------------- Bottom tier ---------------- //
            Column(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomTabs) {
                        width = Dimension.fillToConstraints
                        // Only the bottom is anchored; the middle tiers link to this column's top,
                        // so the bar's height bounds the space left above it.
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The caller's composable fills this slot unchanged.
                bottomBar()
            }
        }

        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after the composition is applied, and only in passes
            // where the helper hash changed.
            SideEffect(onHelpersChanged)
        }
    }

}
