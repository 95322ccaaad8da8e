/*
 * Builds the sixth theme's remote-control screen as the body of a ConstraintLayout: a toolbar and
 * guide pads, a tab bar, a horizontal pager, then media, volume/channel and app pads with a
 * caller-supplied bottom bar. Each pass records the scope's helpersHashCode, resets the scope and
 * creates four references, one for each top-level block. Later blocks pass earlier references into
 * their constraint builders, which ties the blocks' positions together. pagerState drives both the
 * tab bar and the pager, and the view model and shared Dp/Float states are handed to the
 * remembered callbacks. After all children are placed, a changed helpers hash schedules
 * onHelpersChanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthMediaPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input the layout body needs, so that invoke() takes no arguments and can be called
 * like a composable lambda inside a ConstraintLayout.
 */
class SixthThemeScreenLambda13_0_Inlined_ConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthState: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val centerWState: MutableState<Float>,
    private val centerHState: MutableState<Float>,
    private val bottomBar: @Composable () -> Unit,
) {
    /**
     * Must run in composition inside the scope's layout; the steps run in a fixed order: tracker
     * write, hash capture, reset, reference creation, children, then the hash comparison.
     */
    @Composable
    operator fun invoke() {
        // Written at the start of every pass, before the scope is reset.
        contentTracker.value = Unit
        val constraintSetScope = scope
        // Captured before reset so it can be compared at the end with the hash left by this pass's
        // children.
        val helpersHashCode: Int = constraintSetScope.helpersHashCode
        // Clears references and helpers from the previous pass so that createRefs below starts
        // from an empty scope.
        constraintSetScope.reset()
        val constraintSetScope2 = scope
        // The top column is constrained as guideline, the tab column as guideline2, the pager row
        // as guideline3 and the bottom column as ref.
        val (ref, guideline, guideline2, guideline3) = constraintSetScope2.createRefs()
        Column(
            modifier = with(constraintSetScope2) {
                // Remembered with no keys, so the constraint builder is created once and reused on
                // recomposition.
                Modifier.fillMaxWidth().constrainAs(
                    ref = guideline,
                    constrainBlock = remember { SixthThemeScreen4_1_1_1_1() }
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each callback is remembered with the value it captures as its key, so a new one is
            // built only when that input changes.
            ToolbarView(
                modifier = Modifier.fillMaxWidth().padding(
                    top = 16.dp,
                    bottom = 12.dp
                ),
                onConnectionTap = remember(connectionViewModel) { SixthThemeScreen4_1_1_2_1_1(connectionViewModel) },
                onSettingsTap = remember(onTapConnect) { SixthThemeScreen4_1_1_2_2_1(onTapConnect) }
            )
            // The brightness callback has no key; it captures padBtnWidthState, which is the same
            // state object on every pass.
            SixthPadsGuide(
                onBrightnessChange =   remember { SixthThemeScreen4_1_1_2_3_1(padBtnWidthState) },
                onBigPadClick =   remember(connectionViewModel) { SixthThemeScreen4_1_1_2_4_1(connectionViewModel) },
                onItemClick =   remember(openThemes) { SixthThemeScreen4_1_1_2_5_1(openThemes) }
            )
        }
        // Constrained through a builder that receives guideline, so it is rebuilt only if that
        // reference changes.
        Column(
            modifier = with(constraintSetScope2) {
                Modifier.constrainAs(
                    ref = guideline2,
                    constrainBlock = remember(guideline) { SixthThemeScreen4_1_1_3_1(guideline) }
                )
            }.wrapContentHeight().padding(top = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Seeded from the current page: page 0 gives false and any other page gives true.
            // After that, only the effect below receives the state.
            val isNotFirstPageState = remember {
                mutableStateOf(
                    value = pagerState.currentPage != 0
                )
            }
            // Relaunched whenever currentPage changes; the block itself is rebuilt only when
            // pagerState changes.
            LaunchedEffect(
                key1 = pagerState.currentPage,
                block =   remember(pagerState) { SixthThemeScreen4_1_1_4_1_1(pagerState, isNotFirstPageState) }
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The height is one thirteenth of the screen height, e.g. 780 dp gives 60 dp.
                // Reading currentPage here recomposes the bar on each page change.
                SixthNavigationTabsBar(
                    modifier = Modifier.wrapContentWidth().height(height = (LocalConfiguration.current.screenHeightDp.dp / 13f)),
                    currentPage = pagerState.currentPage,
                    radius = 6.dp,
                    onBigPadClick = navigateToPremium,
                    onItemClick =   remember(coroutineScope, pagerState) { SixthThemeScreen4_1_1_4_2_1_1(coroutineScope, pagerState) }
                )
            }
        }
        // The builder takes guideline2 and ref. The positioning callback gets density and both
        // center states and runs after each layout of this row.
        Row(
            modifier = with(constraintSetScope2) {
                Modifier.constrainAs(
                    ref = guideline3,
                    constrainBlock = remember(guideline2, ref) { SixthThemeScreen4_1_1_5_1(guideline2, ref) }
                )
            }.fillMaxWidth().onGloballyPositioned(
                onGloballyPositioned =   remember(density) { SixthThemeScreen4_1_1_6_1(density, centerWState, centerHState) }
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Swiping is disabled, so pages change only through code such as the tab bar callback.
            // pageContent is not remembered and is rebuilt on every pass.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                userScrollEnabled = false,
                pageContent =   SixthThemeScreen4_1_1_7_1(connectionViewModel, navigateToPremium, centerHState, centerWState)
            )
        }
        // Constrained as ref, the reference that the pager row's builder also receives.
        Column(
            modifier = with(constraintSetScope2) {
                Modifier.fillMaxWidth().constrainAs(
                    ref = ref,
                    constrainBlock = remember { SixthThemeScreen4_1_1_8_1() }
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SixthMediaPads(
                onBrightnessChange =   remember { SixthThemeScreen4_1_1_9_1_1(padBtnWidthState) },
                onBigPadClick =   remember(connectionViewModel) { SixthThemeScreen4_1_1_9_2_1(connectionViewModel) }
            )
            // Fixed pad height of 100 dp, independent of the screen size.
            SixthVolChPads(
                modifier = Modifier.fillMaxWidth(),
                padHeight = 100.dp,
                onSwipeUp = remember(connectionViewModel) { SixthThemeScreen4_1_1_9_3_1(connectionViewModel) },
                onSwipeDown =   remember(connectionViewModel) { SixthThemeScreen4_1_1_9_4_1(connectionViewModel) }
            )
            SixthAppsPads(
                onItemClick =   remember(connectionViewModel) { SixthThemeScreen4_1_1_9_5_1(connectionViewModel) }
            )
            // Placed last, below the app pads.
            bottomBar()
        }
        // Helpers (guidelines, barriers, chains) changed during this pass: notify the layout
        if (constraintSetScope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after this composition is applied, so the callback sees the
            // helpers this pass created.
            SideEffect(effect = onHelpersChanged)
        }
    }
}
