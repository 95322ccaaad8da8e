/*
 * Builds the seventh theme's remote-control screen as content for a ConstraintLayoutScope. The
 * screen has three parts: a top column with the toolbar, guide pads and tab bar, a center row
 * holding a horizontal pager, and a bottom column with prev/next, volume/channel and app pads plus
 * a bottom bar supplied by the caller. All state and callbacks live in the data class, and
 * invoke() lays them out from composition. Each call resets the scope, creates three refs in a
 * fixed order and declares their constraints again. It then compares the scope's helper hash with
 * the value taken before the reset to decide whether onHelpersChanged must be scheduled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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

/**
 * Being a data class, equals and hashCode cover every constructor property; the lambda and state
 * properties compare by reference, so two instances are equal only when they hold the same
 * objects.
 */
data class SeventhThemeConstraintContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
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
    val bottomBar: @Composable () -> Unit,
) {

    /**
     * The operator lets a caller run the layout as content() from inside a composable.
     */
    @Composable
    operator fun invoke() {
          this.scope.apply {
            // This assignment runs at the start of every invocation, before the scope is reset, so
            // the write happens each time the content is composed.
            this@SeventhThemeConstraintContent.contentTracker.value = Unit
            // The hash is read before reset() because reset discards the helper state it is
            // computed from; the saved value is compared at the end.
            val helpersHashCode = this.helpersHashCode
            // Clearing the previous composition's refs and constraints means createRefs hands out
            // refs in the same order each time, so the destructured names keep matching the same
            // layout children.
            this.reset()
            // The destructuring order is significant: the first ref, named helper, is attached to
            // the bottom column below, not to a separate helper widget.
            val (helper, contentFirstColumn, contentSecondColumn) = this.createRefs()
            // The top column is constrained by the shared SeventhThemeConstrainFirstColumn object,
            // so it needs no remember.
            val firsColuModifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentFirstColumn, SeventhThemeConstrainFirstColumn)

            //TOP COLUMN
            Column(
                firsColuModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both toolbar actions are wrapped in remember, keyed on their inputs, so the
                // toolbar keeps the same action objects until the view model or onTapConnect
                // changes.
                ToolbarView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp,
                            bottom = 12.dp
                        ),
                    leadingAction = remember(this@SeventhThemeConstraintContent.connectionViewModel) {
                        SeventhThemeToolbarLeadingAction(
                            connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel
                        )
                    },
                    trailingAction = remember(this@SeventhThemeConstraintContent.onTapConnect) {
                        SeventhThemeToolbarTrailingAction(
                            tapConnect = this@SeventhThemeConstraintContent.onTapConnect
                        )
                    }
                )
                // The size callback is built from padBtnWidth, the same state the prev/next pads
                // read their size from in the bottom column.
                SeventhPadsGuide(
                    onGuidePadSizeReady = remember {
                        SeventhThemePadBtnWidthChanged(
                            padBtnWidth = this@SeventhThemeConstraintContent.padBtnWidth
                        )
                    },
                    spacing = 0.dp,
                    bgColor = fifthRightGradient,
                    onTap = remember(this@SeventhThemeConstraintContent.connectionViewModel) {
                        SeventhThemeGuidePadsAction(
                            connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel
                        )
                    },
                    onLongTap = remember(this@SeventhThemeConstraintContent.openThemes) {
                        SeventhThemeGuidePadsOpenThemes(
                            openThemes = this@SeventhThemeConstraintContent.openThemes
                        )
                    }
                )
                // Reading pagerState.currentPage here subscribes this composition to page changes,
                // so swiping the pager recomposes the bar with the new selected index.
                SeventhNavigationTabsBar(
                    modifier = Modifier.fillMaxWidth(),
                    selectedIndex = this@SeventhThemeConstraintContent.pagerState.currentPage,
                    spacing = 4.dp,
                    onNavigateToPremim = this@SeventhThemeConstraintContent.navigateToPremium,
                    onSelectedPage = remember(
                        this@SeventhThemeConstraintContent.coroutineScope,
                        this@SeventhThemeConstraintContent.pagerState
                    ) {
                        // The page-select callback is given the coroutine scope and the pager
                        // state, and is rebuilt whenever either of them changes.
                        SeventhThemeNavigationTabsPageSelect(
                            coroutineScope = this@SeventhThemeConstraintContent.coroutineScope,
                            pagerState = this@SeventhThemeConstraintContent.pagerState
                        )
                    }
                )
            }
            // The center row's constraints are built from both the top column's ref and helper
            // (the bottom column's ref) and remembered on those two refs. The position callback is
            // keyed only on density but receives centerW and centerH, the states the pager pages
            // read centerH from.
            val halfModifier = Modifier
                .constrainAs(contentSecondColumn, remember(contentFirstColumn, helper) { SeventhThemeConstrainBelow(contentFirstColumn, helper) })
                .fillMaxWidth()
                .onGloballyPositioned(remember(this@SeventhThemeConstraintContent.density) { SeventhThemeCenterMeasured(density = this@SeventhThemeConstraintContent.density, centerW = this@SeventhThemeConstraintContent.centerW, centerH = this@SeventhThemeConstraintContent.centerH) })

            //CENTER PAGES
            Row(
                modifier = halfModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The pager shares pagerState with the tab bar above, which keeps the selected tab
                // and the visible page tied to one state.
                HorizontalPager(
                    state = this@SeventhThemeConstraintContent.pagerState,
                    modifier = Modifier,
                    pageContent = SeventhThemePagerPageContent(connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel, navigateToPremium = this@SeventhThemeConstraintContent.navigateToPremium, centerH = this@SeventhThemeConstraintContent.centerH)
                )
            }
            // The bottom column takes the helper ref, which the center row's constraints also
            // refer to.
            val bottomColuModifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(helper, SeventhThemeConstrainBottomColumn)

            //BOTTOM COLUMN
            Column(
                modifier = bottomColuModifier,
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading padBtnWidth.value during composition makes these pads recompose whenever
                // that state changes; until then they use whatever value the state started with.
                SeventhPrevNextPads(
                    size = this@SeventhThemeConstraintContent.padBtnWidth.value,
                    onTap = remember(this@SeventhThemeConstraintContent.connectionViewModel) {
                        SeventhThemeTabsPrevAction(
                            connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel
                        )
                    }
                )
                // The volume/channel pads have a fixed height of 100.dp and span the full width.
                SeventhVolChPads(
                    modifier = Modifier.fillMaxWidth(),
                    bgColors = fifthRightGradient,
                    height = 100.dp,
                    onVolUp = remember(this@SeventhThemeConstraintContent.connectionViewModel) {
                        SeventhThemeVolumeUpAction(
                            connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel
                        )
                    },
                    onVolDown = remember(this@SeventhThemeConstraintContent.connectionViewModel) {
                        SeventhThemeVolumeDownAction(
                            connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel
                        )
                    }
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The fifth theme's app pads are used here with the fifth gradient, and their
                    // labels are turned off.
                    FifthAppsPads(
                        spacing = 0.dp,
                        borderColor = whiteTransparent,
                        bg = fifthRightGradient,
                        showLabels = false,
                        onTap = remember(this@SeventhThemeConstraintContent.connectionViewModel) {
                            SeventhThemeAppsPadAction(
                                connectionViewModel = this@SeventhThemeConstraintContent.connectionViewModel
                            )
                        }
                    )
                }
                // The caller's bottom bar is emitted last, so it comes after the app pads in the
                // bottom column.
                this@SeventhThemeConstraintContent.bottomBar.invoke()
            }


            // Every constrainAs call has run by this point, so the hash reflects this composition.
            // SideEffect runs onHelpersChanged only after the composition is applied, not while it
            // is still in progress.
            if (this.helpersHashCode != helpersHashCode) {
                SideEffect(this@SeventhThemeConstraintContent.onHelpersChanged)
            }

        }
    }
}
