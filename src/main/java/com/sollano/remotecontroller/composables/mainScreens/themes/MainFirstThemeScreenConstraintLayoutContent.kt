/*
 * Builds the remote-control screen inside a caller-supplied ConstraintLayoutScope: a toolbar and
 * guide column, a horizontal pager, a pad column and a bottom bar, with taps routed to
 * ConnectionViewModel. Measured sizes come back through shared MutableState values. PadsGuide
 * reports a button width that sizes the dial, prev/next and volume pads, and the pager's measured
 * size sets the touch-circle diameter. Each composition resets the scope and recreates refs before
 * constraining. After commit it sends on the channel and sets start to 0 and end to 1 for whoever
 * observes those states.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Composable
internal fun MainFirstThemeScreenConstraintLayoutContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource?>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<Float>,
    end: MutableState<Float>,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Float>,
    density: Density,
    pagerState: PagerState,
    circlePadHeight: MutableState<Float>,
    circlePadWidth: MutableState<Float>,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    bottomBar: @Composable () -> Unit
) {
    // Marks that this content has composed; the same Unit is written on every pass, so only the
    // first pass changes it from null.
    contentTracker.value = Unit

    // The first composition of the layout is driven by its content.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Clears constraints and refs left by the previous composition so that createRefs below hands
    // out a fresh set in the same order instead of adding to the old ones.
    scope.reset()

    // Destructuring is positional, so these names depend on their order and not on any label.
    val (bottombarRef, toolbarRef, tabsRef, padRef) = scope.createRefs()

    Column(
        modifier = scope.run {
            // Only horizontal links with 30dp margins are given, so vertically this column sits at
            // the parent's top.
            Modifier.fillMaxWidth().constrainAs(toolbarRef) {
                this.end.linkTo(parent.end, margin = 30.dp)
                this.start.linkTo(parent.start, margin = 30.dp)
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ToolbarView(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            onBack = remember(connectionViewModel) { { connectionViewModel.disconnect() } },
            onConnect = remember(onTapConnect) { { onTapConnect() } },
        )
        // The unkeyed remember keeps the first lambda, which writes each reported width into
        // padBtnWidth; that value then sizes the dial, prev/next and volume pads further down.
        PadsGuide(
            remember { { w -> padBtnWidth.value = w } },
            remember(connectionViewModel) { { connectionViewModel.connectToTV(it) } },
            remember(openThemes) { { openThemes() } },
        )
    }

    Row(
        modifier = scope.run {
            // Linked both to the toolbar's bottom and to the pad column's top, so the pager row is
            // placed in the gap between them.
            Modifier.constrainAs(tabsRef) {
                top.linkTo(toolbarRef.bottom)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                bottom.linkTo(padRef.top)
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 8.dp)
                .onGloballyPositioned(
                    remember(density) {
                        {
                            // Stores the pager's pixel size as plain dp floats; at density 2.0 a
                            // pager 400 px wide and 600 px tall gives a height of 300 and a width
                            // of 200.
                            circlePadHeight.value = with(density) { it.size.height.toDp().value }
                            circlePadWidth.value = with(density) { it.size.width.toDp().value }
                        }
                    }
                )
        ) { page ->
            when (page) {
                // Page 0 is the touch pad, page 1 the speaker view and page 2 the digit pad.
                0 -> {
                    // The diameter is the smaller of the pager height and half its width; with the
                    // 300 by 200 example that is min(300, 100), giving 100dp.
                    AirTouch(
                        onTapUp = remember(connectionViewModel) {
                            { connectionViewModel.upOnClick() }
                        },
                        onTapDown = remember(connectionViewModel) {
                            { connectionViewModel.downOnClick() }
                        },
                        onTapLeft = remember(connectionViewModel) {
                            { connectionViewModel.leftOnClick() }
                        },
                        onTapRight = remember(connectionViewModel) {
                            { connectionViewModel.rightOnClick() }
                        },
                        onTapOk = remember(connectionViewModel) {
                            { connectionViewModel.okOnClick() }
                        },
                        diameter = min(
                            circlePadHeight.value.dp,
                            circlePadWidth.value.dp / 2
                        ),
                    )
                }

                1 -> {
                    SpeakerView { navigateToPremium() }
                }

                2 -> {
                    // Until PadsGuide reports a width, the digit pad uses whatever initial value
                    // padBtnWidth holds.
                    DialPads(
                        width = padBtnWidth.value.dp,
                        onTap = remember(connectionViewModel) { { connectionViewModel.onPadButtonClick(DPadBtnType.Number(it)) } }
                    )
                }
            }
        }
    }

    Column(
        modifier = scope.run {
            // Anchored to the bottom bar's top with no top link, so this stack sits directly above
            // the bottom bar.
            Modifier.fillMaxWidth().constrainAs(padRef) {
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                bottom.linkTo(bottombarRef.top)
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PrevNextPads(
            buttonW = padBtnWidth.value,
            onClick = remember(connectionViewModel) { { connectionViewModel.prevNextOnClick(it) } }
        )
        VolChPads(
            modifier = Modifier.padding(horizontal = 10.dp),
            buttonW = padBtnWidth.value,
            onClick = remember(connectionViewModel) { { connectionViewModel.volChOnClick(it) } }
        )
        // currentPage is read from the pager state, so the highlighted tab follows swipes as well
        // as taps; a tap launches an animated scroll in the supplied coroutineScope.
        NavigationTabsBar(
            currentPage = pagerState.currentPage,
            onPageSelected = remember(coroutineScope, pagerState) {
                { id ->
                    coroutineScope.launch { pagerState.animateScrollToPage(id) }
                }
            },
            onNavigatePremium = navigateToPremium,
            modifier = Modifier.fillMaxWidth()
        )
        AppsPads(
            onClick = remember(connectionViewModel) { { connectionViewModel.appsOnClick(it) } }
        )
    }

    Column(
        modifier = scope.run {
            Modifier.fillMaxWidth().constrainAs(bottombarRef) {
                // Pinned to the parent's bottom; the pad column and, through it, the pager row are
                // positioned relative to this bar.
                bottom.linkTo(parent.bottom)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        bottomBar()
    }

    // Notifies the layout after every composition of the content.
    val launchEffect = remember(scope, channel) {
        {
            // trySend does not suspend and its result is ignored, so a signal the channel cannot
            // accept is dropped without error.
            channel.trySend(Unit)
            start.value = 0f
            end.value = 1f
            Unit
        }
    }
    // SideEffect runs after each composition is committed, so the signal goes out only once this
    // content has been applied; the keyed remember reuses one lambda while scope and channel stay
    // the same.
    SideEffect(launchEffect)
}
