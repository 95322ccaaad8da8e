/*
 * Builds one remote-control screen inside a ConstraintLayout scope by stacking five references
 * from top to bottom: a toolbar pinned to the parent top, a pad block below it, a center pager, a
 * tab bar and a bottom area pinned to the parent bottom. The center row is sized by the gap
 * between the pads and the tabs. The caller owns the mutable states passed in: the center row
 * writes its measured size into centerW and centerH, and the guide writes padBtnWidth. A single
 * PagerState drives the pager, the tab bar and the volume/channel pad mode, so a tab click updates
 * all three. invoke must run inside a ConstraintLayout content lambda, because it resets and
 * refills the scope on every composition.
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdVolChPads
import com.sollano.remotecontroller.composables.mainScreens.PagerContent
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Carries everything one composition of the constraint content needs; the MutableState fields are
 * created and read by the caller, and this class writes into them.
 */
class ThirdThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Unit>,
    private val end: MutableState<Unit>,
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
    /**
     * Runs once per composition of the layout content: it marks the tracker, records the
     * composition source, resets the scope, then creates refs and constrains each child to one of
     * them.
     */
    @Composable
    operator fun invoke() {
        // Reassigning the tracker makes its readers recompose in the same pass as the content.
        this@ThirdThemeConstraintContent.contentTracker.value = Unit
        // Only the first pass moves the source from Unknown to Content; any other value already
        // set is left untouched.
        if (this@ThirdThemeConstraintContent.compositionSource.value == CompositionSource.Unknown) {
            this@ThirdThemeConstraintContent.compositionSource.value = CompositionSource.Content
        }
        // The scope must be reset before createRefs so each recomposition hands out the same fresh
        // set of references instead of adding more.
        scope.reset()
        // The destructured order binds positions to roles; each of the five refs is then used by
        // exactly one child below.
        val createRefs = this@ThirdThemeConstraintContent.scope.createRefs()
        val bottomArea = createRefs.component1()
        val toolbar = createRefs.component2()
        val pads = createRefs.component3()
        val tabs = createRefs.component4()
        val center = createRefs.component5()

        val modifier = androidx.compose.ui.Modifier.fillMaxWidth()
        // No remember key is needed because the lambda only refers to the parent.
        val constraintAsModifier10: Function1<ConstrainScope, Unit> =
            remember {
                { constrainAs: ConstrainScope ->
                    constrainAs.top.linkTo(constrainAs.parent.top)
                }
            }

        Column(
            modifier = with(this@ThirdThemeConstraintContent.scope) {
                modifier.constrainAs(
                    toolbar,
                    constraintAsModifier10
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            val modifier2 = androidx.compose.ui.Modifier.fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp)

            // Keyed on the view model, so a new instance produces a new callback and an unchanged
            // one reuses it.
            val function3: () -> Unit =
                remember(connectionViewModel) { {
                    connectionViewModel.toString()
                }}

            val function1 = onTapConnect

            ToolbarView(modifier2, onPowerClick = function3, onTapConnect = function1)
            // The first callback stores the width the guide reports into padBtnWidth, where the
            // caller can read it.
            ThirdPadsGuide(
                remember { { width: Float -> padBtnWidth.value = width } },
                onKeyClick = { connectionViewModel.toString() },
                openThemes = openThemes
            )
        }

        // Keyed on toolbar because the lambda captures that reference.
        val constraintAsModifier12: Function1<ConstrainScope, Unit> = remember(toolbar) {
                { constrainAs: ConstrainScope ->
                    constrainAs.top.linkTo(toolbar.bottom)
            }
        }

        Column(
            modifier = with(scope) {
                androidx.compose.ui.Modifier.constrainAs(
                    pads,
                    constraintAsModifier12
                )
            }.wrapContentHeight().padding(top = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Seeded from the current page: page 0 gives false, and any other page, such as 2,
            // gives true.
            val isVolChannels = remember {
                mutableStateOf(pagerState.currentPage != 0)
            }
            // snapshotFlow emits the current page first and then every change, so the flag follows
            // the pager even while the effect restarts on each page change.
            LaunchedEffect(pagerState.currentPage) {
                snapshotFlow {
                    pagerState.currentPage
                }.collect {
                    isVolChannels.value = it != 0
                }
            }
            ThirdVolChPads(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                isVolChannels = isVolChannels.value,
                padSize = 100.dp,
                onMuteClick = {
                    connectionViewModel.toString()
                },
                onKeyClick = {
                    connectionViewModel.toString()
                }
            )
            SecondAppsPads(
                100.dp,
                itemSpacing = 2.dp,
                rowSpacing = 2.dp,
                cornerRadius = 3.dp,
                iconPadding = 8.dp,
                onAppClick = {
                    connectionViewModel.toString()
                }
            )
        }

        // Linking both top and bottom places the center row in the space between the pads and the
        // tabs rather than letting it grow past them.
        val constraintAsModifier13: Function1<ConstrainScope, Unit> = remember(pads, tabs) {
                { constrainAs: ConstrainScope ->
                    constrainAs.top.linkTo(pads.bottom)
                    constrainAs.bottom.linkTo(tabs.top)
            }
        }

        // Converts the pixel size into dp floats using the current density; for example, a width
        // of 1080 px at density 2.75 yields about 392.7.
        val onGloballyPositioned: (LayoutCoordinates) -> Unit = remember(density) {
            { coordinates: LayoutCoordinates ->
                with(density) {
                    // These writes happen after layout, so the pager content sees the new size
                    // only on the next recomposition.
                    centerW.value = coordinates.size.width.toDp().value
                    centerH.value = coordinates.size.height.toDp().value
                }
            }
        }

        Row(
            modifier = with(this@ThirdThemeConstraintContent.scope) {
                androidx.compose.ui.Modifier.constrainAs(
                    center,
                    constraintAsModifier13
                )
            }.fillMaxWidth()
                .padding(top = 8.dp)
                .onGloballyPositioned(onGloballyPositioned),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // Swiping is disabled, so pages change only through the tab callback below.
            HorizontalPager(
                state = pagerState,
                modifier = androidx.compose.ui.Modifier,
                userScrollEnabled = false
            ) { page ->

                PagerContent(
                    page,
                    connectionViewModel,
                    navigateToPremium,
                    centerW.value,
                    centerH.value
                )

            }

        }

        val modifier2 = androidx.compose.ui.Modifier.fillMaxWidth()
        // Only the bottom edge is linked, to the top of the bottom area, so the tab column rests
        // on the bottom bar and takes its own height.
        val constraintAsModifier22: Function1<ConstrainScope, Unit> = remember(bottomArea) {
                { constrainAs: ConstrainScope ->
                    constrainAs.bottom.linkTo(bottomArea.top)
            }
        }

        Column(
            modifier = with(scope) {
                modifier2.constrainAs(
                    tabs,
                    constraintAsModifier22
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val modifier4 = androidx.compose.ui.Modifier.fillMaxWidth()
            // animateScrollToPage suspends, so each tab click launches it in the supplied
            // coroutineScope; the lambda is rebuilt only when the pager state or the scope
            // changes.
            val function2: Function1<Int, Unit> = remember(pagerState, coroutineScope) {
                {index ->
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }
            // Reading currentPage here makes this column recompose whenever the page changes.
            ThirdNavigationTabsBar(
                modifier4,
                pagerState.currentPage,
                navigateToPremium = navigateToPremium,
                onTabClick = function2
            )

            ThirdPrevNextPads {
                connectionViewModel.toString()
            }
        }


        val modifier3 = androidx.compose.ui.Modifier.fillMaxWidth()
        // This parent-bottom link anchors the whole lower chain: the tabs, and through them the
        // center row, are placed relative to this area.
        val constraintAsModifier1: Function1<ConstrainScope, Unit> = remember {
            { constrainAs: ConstrainScope ->
                constrainAs.bottom.linkTo(constrainAs.parent.bottom)
            }
        }

        Column(
            modifier = with(scope) {
                modifier3.constrainAs(
                    bottomArea,
                    constraintAsModifier1
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's content fills the full-width bottom column.
            bottomBar()
        }


        val sideEffect: () -> Unit = remember(this@ThirdThemeConstraintContent.scope, channel) {
            {
            }
        }
        SideEffect(sideEffect)
    }
}
