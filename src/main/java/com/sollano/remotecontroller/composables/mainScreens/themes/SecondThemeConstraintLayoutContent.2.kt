/*
 * Supplies the body of a ConstraintLayout for the second theme's main screen as a plain Function2
 * that takes a Composer and a changed-flags Int. Each time it runs, it assigns the shared content
 * tracker, saves the scope's helper hash, resets the scope and creates five references. It then
 * places the toolbar and guide, the volume and channel pads with the tabs, the pager row, the app
 * pads and the bottom bar. Finally it compares the helper hash against the saved value and, if it
 * differs, schedules onHelpersChanged.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope

class SecondThemeConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: Function0<Unit>,
    private val openThemes: Function0<Unit>,
    private val padBtnWidth: MutableState<Dp>,
    private val pagerState: PagerState,
    private val navigateToPremium: Function0<Unit>,
    private val coroutineScope: CoroutineScope,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>,
    private val openKeyboard: Function0<Unit>,
    private val bottomBar: @Composable () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * Wraps Content in a composable lambda so that invoke can run it with a Composer supplied from
     * outside.
     */
    private val content: @Composable () -> Unit = { Content() }

    // Runs the composable content on the composer handed in by ConstraintLayout
    override operator fun invoke(composer: Composer, i: Int) {
        // A composable lambda with no parameters can be called as a (Composer, Int) function, and
        // the Int is passed through unchanged as the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, i)
    }

    @Composable
    private fun Content() {
        // Assigns the tracker on every pass, so whoever holds this state is written each time this
        // content composes.
        contentTracker.value = Unit
        // Saved before reset so the check at the end compares this pass's helpers with those of
        // the previous pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and helpers from the previous pass; without this, createRefs would add to
        // the old set on each recomposition.
        scope.reset()
        with(scope) {
            // Destructuring works by position, so each name is bound to the ref at its place in
            // this order.
            val (bottomBarRef, toolbarRef, tabsRef, appsRef, pagerRef) = createRefs()

            // Uses a fixed constraint object with no remember, while the other blocks remember
            // theirs, keyed on the refs they capture.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(toolbarRef, SecondThemeScreenLambda4_1_1_1_1)
            ) {
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    onDisconnect = remember(connectionViewModel) { SecondThemeScreenLambda4_1_1_2_1_1(connectionViewModel) },
                    onTapConnect = remember(onTapConnect) { SecondThemeScreenLambda4_1_1_2_2_1(onTapConnect) }
                )
                SecondPadsGuide(
                    remember { SecondThemeScreenLambda4_1_1_2_3_1(padBtnWidth) },
                    onKeyClick = remember(connectionViewModel) { SecondThemeScreenLambda4_1_1_2_4_1(connectionViewModel) },
                    openThemes = remember(openThemes) { SecondThemeScreenLambda4_1_1_2_5_1(openThemes) }
                )
            }

            Column(
                modifier = Modifier
                    .constrainAs(tabsRef, remember(toolbarRef) { SecondThemeScreenLambda4_1_1_3_1(toolbarRef) })
                    .wrapContentHeight()
                    .padding(top = 4.dp)
            ) {
                // Reads padBtnWidth.value during composition, so a change to that width recomposes
                // these pads.
                SecondVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    btnWidth = padBtnWidth.value,
                    onKeyClick = remember(connectionViewModel) { SecondThemeScreenLambda4_1_1_4_1_1(connectionViewModel) }
                )
                // Gets the pager's current page, plus a callback that is rebuilt only when the
                // coroutine scope or pager state changes.
                SecondNavigationTabsBar(
                    Modifier.fillMaxWidth(),
                    pagerState.currentPage,
                    navigateToPremium,
                    remember(coroutineScope, pagerState) { SecondThemeScreenLambda4_1_1_4_2_1(coroutineScope, pagerState) }
                )
            }

            // Constrained against both tabsRef and appsRef; appsRef belongs to a column declared
            // later, which works because all refs were created up front.
            Row(
                modifier = Modifier
                    .constrainAs(pagerRef, remember(tabsRef, appsRef) { SecondThemeScreenLambda4_1_1_5_1(tabsRef, appsRef) })
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .onGloballyPositioned(remember(density) { SecondThemeScreenLambda4_1_1_6_1(density, centerW, centerH) }),
                horizontalArrangement = Arrangement.Center
            ) {
                // Swiping is turned off, so the visible page changes only through pagerState.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier,
                    userScrollEnabled = false
                ) { page ->
                    SecondThemeScreenLambda4_1_1_7_1(connectionViewModel, centerW, centerH, openKeyboard, navigateToPremium)
                        .invoke(this, page, currentComposer, 0)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(appsRef, remember(bottomBarRef) { SecondThemeScreenLambda4_1_1_8_1(bottomBarRef) })
            ) {
                SecondAppsPads(
                    onAppClick = remember(connectionViewModel) { SecondThemeScreenLambda4_1_1_9_1_1(connectionViewModel) }
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomBarRef, SecondThemeScreenLambda4_1_1_10_1)
            ) {
                bottomBar()
            }
        }
        // Helpers changed during this pass, so the layout has to be remeasured
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect delays the callback until this composition has been applied, so it never
            // runs during composition itself.
            SideEffect(onHelpersChanged)
        }
    }
}
