/*
 * Builds a remote-control screen as the content of a ConstraintLayout scope, with four referenced
 * regions. The regions are a top column (toolbar and pad guide), a column of app and
 * volume/channel pads, a row hosting a horizontal pager, and a column with two gradient buttons
 * around a navigation tab bar plus the supplied bottom bar. Most callbacks come from remembered
 * lambda objects holding the view model, the pager state or MutableState holders. The pager state
 * is shared by the pager, a LaunchedEffect, the tab bar's current index and its selection
 * callback, and centerW/centerH pass layout results from the pager row into the page content.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Acts as a composable function value: all layout work happens in invoke, and every constructor
 * argument is captured state or a callback.
 */
class FifthThemeScreenConstraintLayout5(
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
    private val bottomBar: @Composable () -> Unit,
    private val coroutineScope: CoroutineScope
) : @Composable () -> Unit {
    /**
     * The scope is reset and refs are created anew on each call, so each composition gets a fresh
     * set of four references.
     */
    @Composable
    override fun invoke() {
        // Writing the tracker on every invocation records a state write that readers of
        // contentTracker observe, so they re-run whenever this content recomposes.
        contentTracker.value = Unit
        // Captured before reset so the value after composition can be compared at the end of
        // invoke.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Destructuring yields exactly four references, one per region placed below, in the order
        // ref0 to ref3.
        val (ref0, ref1, ref2, ref3) = scope.createRefs()
        val modifier = Modifier.fillMaxWidth()
        val fifthThemeScreenLambda1_4_1 = remember { FifthThemeScreenLambda4_1_1_1_1 }
        val modifier2 = with(scope) { modifier.constrainAs(ref1, fifthThemeScreenLambda1_4_1) }
        Column(
            modifier2,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val modifier3 = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 12.dp)
            // Keyed remembers rebuild a callback only when the captured object changes, so
            // children get the same instance across recompositions.
            val fifthThemeScreenLambda2_4 =
                remember(connectionViewModel) { FifthThemeScreenLambda4_1_1_2_1_1(connectionViewModel) }
            val fifthThemeScreenLambda3_4 =
                remember(onTapConnect) { FifthThemeScreenLambda4_1_1_2_2_1(onTapConnect) }
            ToolbarView(
                modifier3,
                onConnectionClick = fifthThemeScreenLambda2_4,
                onTapConnect = fifthThemeScreenLambda3_4
            )
            // Remembered without keys, so the padBtnWidth holder captured on first composition is
            // the one this callback keeps.
            val fifthThemeScreenLambda4_4 =
                remember { FifthThemeScreenLambda4_1_1_2_3_1(padBtnWidth) }
            val fifthThemeScreenLambda5_4 =
                remember(connectionViewModel) { FifthThemeScreenLambda4_1_1_2_4_1(connectionViewModel) }
            val fifthThemeScreenLambda6_4 =
                remember(openThemes) { FifthThemeScreenLambda4_1_1_2_5_1(openThemes) }
            FifthPadsGuide(
                fifthThemeScreenLambda4_4,
                onButtonClick = fifthThemeScreenLambda5_4,
                onThemesClick = fifthThemeScreenLambda6_4
            )
        }

        val modifier5 = Modifier
        // Keyed on ref1 because this region's constraint lambda receives ref1.
        val fifthThemeScreenLambda7_4 = remember(ref1) { FifthThemeScreenLambda4_1_1_3_1(ref1) }
        val modifier6 = with(scope) { modifier5.constrainAs(ref2, fifthThemeScreenLambda7_4) }
        val modifier4 = modifier6
            .wrapContentHeight()
            .padding(top = 0.dp)
        Column(
            modifier4,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Starts as true when the pager is not on page 0 at first composition, and is
            // remembered once, so later page changes do not re-run this initializer.
            val callbackIsFirstComposition = remember {
                mutableStateOf(pagerState.currentPage != 0)
            }
            // Reading currentPage during composition makes this column recompose whenever the
            // pager's page changes.
            val currentPage = pagerState.currentPage
            val fifthThemeScreenLambda8_4 =
                remember(pagerState) { FifthThemeScreenLambda4_1_1_4_1_1(pagerState, callbackIsFirstComposition) }
            // The lambda is the effect block and currentPage is the only key, so each page change
            // cancels the running block and starts it again.
            LaunchedEffect(currentPage, fifthThemeScreenLambda8_4)
            val modifier12 = Modifier.fillMaxWidth()
            Row(
                modifier12,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                val fifthThemeScreenLambda9_4 =
                    remember(connectionViewModel) { FifthThemeScreenLambda4_1_1_4_2_1_1(connectionViewModel) }
                FifthAppsPads(onAppClick = fifthThemeScreenLambda9_4)
            }
            val modifier14 = Modifier.fillMaxWidth()
            val fifthThemeScreenLambda10_3 = remember(connectionViewModel) { FifthThemeScreenLambda4_1_1_4_3_1(connectionViewModel) }
            FifthVolChPads(modifier = modifier14, padHeight = 100.dp, onButtonClick = fifthThemeScreenLambda10_3)
        }

        val modifier16 = Modifier
        // This constraint lambda receives both ref2 and ref0, and is rebuilt if either reference
        // changes.
        val fifthThemeScreenLambda12_4 = remember(ref2, ref0) { FifthThemeScreenLambda4_1_1_5_1(ref2, ref0) }
        val modifier18 = with(scope) { modifier16.constrainAs(ref3, fifthThemeScreenLambda12_4) }.fillMaxWidth()
        // Keyed only on density. The centerW and centerH holders it receives are also given to the
        // pager content, which links this row's position callback to the pages.
        val fifthThemeScreenLambda13_4 = remember(density) { FifthThemeScreenLambda4_1_1_6_1(density, centerW, centerH) }
        Row(
            modifier18.onGloballyPositioned(fifthThemeScreenLambda13_4),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // With user scrolling disabled, the page changes only through code that drives
            // pagerState, such as the tab bar's selection callback built with coroutineScope. The
            // pageContent object is created fresh on every composition, not remembered.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                userScrollEnabled = false,
                pageContent = FifthThemeScreenLambda4_1_1_7_1(connectionViewModel, navigateToPremium, centerH, centerW)
            )
        }

        val modifier19 = Modifier.fillMaxWidth()
        val fifthThemeScreenLambda13 = remember { FifthThemeScreenLambda4_1_1_8_1 }
        val modifier15 = with(scope) { modifier19.constrainAs(ref0, fifthThemeScreenLambda13) }
        Column(modifier15, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val modifier20 = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            Row(modifier20, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                val modifier22 = Modifier.wrapContentWidth().wrapContentHeight()
                // The gradient runs from the origin to (590, 90) in pixels, and Clamp repeats the
                // edge colors beyond that segment. It is rebuilt on each composition and shared by
                // both side buttons.
                val fifthTabBtnGradient = Brush.linearGradient(listOf(fifthLeftGradient, fifthRightGradient), Offset.Zero, Offset(590.0f, 90.0f), TileMode.Clamp)
                val paddingValues = PaddingValues(6.dp, 6.dp)
                // Only the end padding is set, which spaces the left button from the tab bar. The
                // right button mirrors this with start padding.
                val paddingValues2 = PaddingValues(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                val fifthThemeScreenLambda15_4 = remember(connectionViewModel) { FifthThemeScreenLambda4_1_1_9_1_1_1(connectionViewModel) }
                PadSimpleButton(
                    modifier22, fifthThemeScreenLambda15_4, 50.dp, whiteSecondInnerShadow, 3.dp, 2.dp, 5.dp,
                    brush = fifthTabBtnGradient, innerPadding = paddingValues, outerPadding = paddingValues2,
                    content = lambda1733383981
                )
                val modifier23 = Modifier.wrapContentWidth()
                // Passing the pager's page as the tab index keeps the highlighted tab in step with
                // the page shown.
                val current = pagerState.currentPage
                val premiumContainer = navigateToPremium
                val onTabSelected = remember(coroutineScope, pagerState) { FifthThemeScreenLambda4_1_1_9_1_2_1(coroutineScope, pagerState) }
                FifthNavigationTabsBar(modifier = modifier23, currentTabIndex = current, premiumContainerHeight = 0.dp, onPremiumScreenClick = premiumContainer, onTabSelected = onTabSelected)
                val padding4Dp = PaddingValues(6.dp, 6.dp)
                val paddingValues3 = PaddingValues(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                val fifthThemeScreenLambda17_7 = remember(connectionViewModel) { FifthThemeScreenLambda4_1_1_9_1_3_1(connectionViewModel, ) }
                PadSimpleButton(
                    Modifier.wrapContentWidth().wrapContentHeight(), fifthThemeScreenLambda17_7, 50.dp, whiteSecondInnerShadow, 3.dp,
                    2.dp, 5.dp, brush = fifthTabBtnGradient, innerPadding = padding4Dp, outerPadding = paddingValues3,
                    content = lambda424273732
                )
            }
            // The caller's bottom bar is drawn last inside the ref0 column, under the button row.
            bottomBar()
        }
        // SideEffect runs onHelpersChanged after this composition is applied, and only when the
        // helpers hash changed during this invocation.
        if(scope.helpersHashCode != helpersHashCode) { SideEffect(onHelpersChanged) }
    }
}
