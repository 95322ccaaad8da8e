/*
 * Builds the third theme's remote screen inside a ConstraintLayout scope handed in from outside,
 * stacking five regions: header, center pads, a pager area, navigation, and a bottom bar. Each
 * invocation resets the scope, creates fresh refs and links every region to its neighbours, so the
 * pager sits between the center pads and the navigation block. The pager region reports its size
 * in dp into centerW and centerH, which the touchpad page reads through lambdas. Pad callbacks go
 * to ConnectionViewModel, while tab clicks animate the shared PagerState on the supplied coroutine
 * scope.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Constraint body of [ThirdThemeScreen]. */
@Suppress("ktlint:standard:function-naming")
class ThirdThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidth: MutableState<Float>,
    private val pagerState: PagerState,
    private val centerW: MutableState<Float>,
    private val centerH: MutableState<Float>,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomBar: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Written on every pass so readers of the tracker can learn that this content ran again;
        // whether a Unit write actually notifies them depends on the equality policy the state was
        // created with.
        contentTracker.value = Unit

        // Helpers hash before this pass; a change afterwards triggers onHelpersChanged.
        val helpersHashCode = scope.helpersHashCode
        // The helpers hash is read before this reset so the comparison at the end can tell whether
        // this pass produced different constraints.
        scope.reset()

        // Names bind by position, so each ref here is attached by exactly one constrainAs below
        // and referenced by its neighbours' links.
        val (bottom_sheet, header, middle, navigation, touchpad) = scope.createRefs()

        // ── Header section: Column < [toolbar, pads_guide] ─────
        val col_1_mod = Modifier.fillMaxWidth()
        // Pinned to the parent's top, with fillToConstraints width stretching it between parent
        // start and end.
        val col_1_const = with(scope) {
            col_1_mod.constrainAs(header) {
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }

        Column(
            modifier = col_1_const,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val toolbarMod = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp)
            ToolbarView(
                modifier = toolbarMod,
                onPower = connectionViewModel::sendPower,
                onConnectClick = { onTapConnect() },
            )
            // The reported button width is written into the shared padBtnWidth holder, which
            // nothing else in this method reads back.
            ThirdPadsGuide(
                padBtnWidth = { padBtnWidth.value = it },
                onDirection = { code -> connectionViewModel.sendDirection(code) },
                openThemes = { openThemes() },
            )
        }

        // ── Center section: Column < [VolCh pads, Apps pads] ──
        val col_2_mod = with(scope) {
            Modifier
                .constrainAs(middle) {
                    width = Dimension.fillToConstraints
                    // Hanging off header.bottom keeps the center pads directly under the toolbar
                    // and guide whatever height they take.
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .wrapContentHeight()
                .padding(0.dp, 6.dp, 0.dp, 0.dp)
        }
        Column(
            modifier = col_2_mod,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val volch_mod = Modifier.fillMaxWidth()
            // The remember has no key, so the pager page is read only on first composition; the
            // LaunchedEffect below then re-evaluates the flag on each page change, for example
            // page 1 gives true and page 0 gives false.
            val thirdVolChMirrored = remember { mutableStateOf(pagerState.currentPage != 0) }
            LaunchedEffect(pagerState.currentPage) {
                thirdVolChMirrored.value = pagerState.currentPage != 0
            }
            // Uses a fixed 100.dp width rather than the measured padBtnWidth; the settings button
            // sends the fixed code 7 through the same sendDirection path as the arrows.
            ThirdVolChPads(
                arrowPadModifier = volch_mod,
                isPagerNotOnFirstPage = thirdVolChMirrored.value,
                padBtnWidth = 100.dp,
                onSettings = {
                    connectionViewModel.sendDirection(7)
                },
                onDirection = { code ->
                    connectionViewModel.sendDirection(code)
                }
            )
            SecondAppsPads(
                padBtnWidth = 100.dp, lrPadSpacerWidth = 2.dp,
                udPadSpacerHeight = 2.dp, topBottomArrowPadOuterBottom = 3.dp, topBottomArrowPadInnerTop = 8.dp
            ) { package_key ->
                connectionViewModel.launchApp(package_key)
            }
        }

        // ── Pager section: Row < [HorizontalPager] ───────────────
        val col_3_mod = with(scope) {
            Modifier
                .constrainAs(touchpad) {
                    width = Dimension.fillToConstraints
                    // Linked both to middle.bottom and navigation.top, so this region is placed in
                    // the gap between the center pads and the navigation block.
                    top.linkTo(middle.bottom)
                    bottom.linkTo(navigation.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .padding(0.dp, 8.dp, 0.dp, 0.dp)
        }

        // After layout, the pixel size is converted with density, for example 1080 by 900 px at
        // density 3 becomes 360 by 300 dp, stored as plain floats for the touchpad.
        Row(modifier = col_3_mod.onGloballyPositioned(
            onGloballyPositioned = {
                val rawSize = with(density) { it.size.toSize().toDpSize() }
                centerW.value = rawSize.width.value
                centerH.value = rawSize.height.value
            }
        ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            // Swiping is disabled, so pages change only through the navigation tabs below.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                userScrollEnabled = false,
            ) { pageIndex ->
                when (pageIndex) {
                    0 -> {
                        // Width and height are passed as lambdas, so centerW and centerH are read
                        // only when the pad invokes them; choosing the Premium mouse mode
                        // navigates away instead of switching mode.
                        MainRemotePadConnectedView(
                            onPower = { connectionViewModel.sendPower() },
                            touchPadWidth = { centerW.value.dp },
                            touchPadHeight = { centerH.value.dp },
                            onMouseClickModeChange = { if (it == MouseScreenMode.Premium) navigateToPremium() },
                            sendSpecialKey = { code -> connectionViewModel.sendDirection(code) }
                        )
                    }

                    // Index 1 shows the fullscreen image screen with an empty callback; any other
                    // index renders nothing.
                    1 -> FullscreenImageFragmentScreen {}
                }
            }
        }

        // ── Navigation section: Column < [navigation_tabs, Prev/Next] ───────────────
        val col_4_mod = with(scope) {
            Modifier
                .fillMaxWidth()
                .constrainAs(navigation) {
                    width = Dimension.fillToConstraints
                    // Anchored only at the bottom, so this block sits directly on top of the
                    // bottom bar and supplies the lower bound for the pager region.
                    bottom.linkTo(bottom_sheet.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        }

        Column(
            modifier = col_4_mod,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val navigationTabsModifier = Modifier.fillMaxWidth()
            ThirdNavigationTabsBar(
                modifier = navigationTabsModifier,
                currentPage = pagerState.currentPage,
                onSettings = navigateToPremium
            ) { scrollPage ->
                coroutineScope.launch {
                    // animateScrollToPage suspends, so it runs on the external coroutine scope;
                    // each tab tap launches its own job.
                    pagerState.animateScrollToPage(scrollPage)
                }
            }

            ThirdPrevNextPads(
                onDirection = { code ->
                    connectionViewModel.sendDirection(code)
                }
            )
        }

        // ── Bottom section: Column < [bottomBar] ─────────────
        val col_5_mod = with(scope) {
            Modifier
                .fillMaxWidth()
                .constrainAs(bottom_sheet) {
                    width = Dimension.fillToConstraints
                    // Pinned to the parent's bottom, this is the base that the navigation block
                    // and pager stack upward from.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        }

        Column(
            modifier = col_5_mod,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            bottomBar()
        }

        // The constraints differ from the previous pass, so onHelpersChanged is scheduled through
        // SideEffect and runs only after this composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(effect = onHelpersChanged)
        }
    }

}
