/*
 * Builds the second theme's remote screen inside a ConstraintLayoutScope that the caller owns,
 * then hands that scope, the start and end states and the channel to constraintLayoutContent once
 * composition has been applied. Five sections are chained from top to bottom: the toolbar, the
 * volume/channel pads with the tabs bar, a row holding the pager, the apps pads and the bottom
 * bar. The pager row is linked at both its top and its bottom, so it sits in whatever height the
 * other sections leave. Its measured size is stored in centerW and centerH and read by pages 0 and
 * 1. Each user control ends in a call on ConnectionViewModel or in one of the navigation lambdas.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Content of the second theme's remote screen laid out in a ConstraintLayout:
 * toolbar with guide pads, volume/channel pads with the tabs bar, the pager,
 * the apps pads and the bottom bar.
 */
@Composable
fun SecondThemeConstraintLayoutContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<*>,
    end: MutableState<*>,
    density: Density,
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    openThemes: () -> Unit,
    padBtnWidth: MutableState<Dp>,
    pagerState: PagerState,
    navigateToPremium: () -> Unit,
    coroutineScope: CoroutineScope,
    centerW: MutableState<Float>,
    centerH: MutableState<Float>,
    openKeyboard: () -> Unit,
    bottomBar: @Composable () -> Unit
) {
    // Stores Unit in the tracker each time this content composes, before the scope is reset and
    // refs are created.
    contentTracker.value = Unit
    // Only an Unknown source is replaced with Content, so a source that is already set to another
    // value is left unchanged.
    if (compositionSource.value === CompositionSource.Unknown) compositionSource.value =
        CompositionSource.Content
    // Clears the scope's earlier constraint state so that the createRefs call below starts over
    // and the constraints are rebuilt on every composition.
    scope.reset()
    with(scope) {
        // createRefs returns five refs that are taken apart positionally, so the order of the
        // component calls decides which ref goes to which section.
        val remember = scope.createRefs()
        val startRef = remember.component1()
        val endPp = remember.component2()
        val startGuide = remember.component3()
        val topGuide = remember.component4()
        val bottomGuide = remember.component5()
        // Top section, pinned to the parent's top; every section below is chained from its bottom
        // edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(endPp, constrainBlock = {
                    top.linkTo(parent.top, margin = 0.dp)
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The power tap asks the view model to run its connection process, while the connect
            // tap is passed up to the caller.
            ToolbarView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 12.dp),
                onTapPower = {
                    connectionViewModel.handleConnectionProcess()
                },
                onTapConnect = {
                    onTapConnect()
                }
            )
            // The width this guide reports is stored in padBtnWidth and then read by
            // SecondVolChPads, so the volume/channel pads follow that width when it changes.
            SecondPadsGuide(
                onPadWidth = {
                    padBtnWidth.value = it
                },
                onTapMode = {
                    connectionViewModel.setChanHiQuality(it)
                },
                onSelectTheme = {
                    openThemes()
                }
            )
        }
        // Linked only to endPp's bottom, with its own height wrapped, so its height together with
        // endPp sets where the pager row begins.
        Column(
            modifier = Modifier
                .constrainAs(startGuide, constrainBlock = {
                    top.linkTo(endPp.bottom, margin = 0.dp)
                })
                .wrapContentHeight()
                .padding(top = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //volume and channel pads
            SecondVolChPads(
                modifier = Modifier.fillMaxWidth(),
                padBtnWidth = padBtnWidth.value,
                onSendChannel = {
                    connectionViewModel.sendChannel(it, null, null)
                }
            )
            //navigation tabs bar
            SecondNavigationTabsBar(
                modifier = Modifier
                    .fillMaxWidth(),
                page = pagerState.currentPage,
                onTapInfo = navigateToPremium,
                onSelectPage = {
                    coroutineScope.launch {
                        // scrollToPage is a suspend call, so it runs in the caller's coroutine
                        // scope; it jumps straight to the page, and the tabs bar reads
                        // pagerState.currentPage to show the selection.
                        pagerState.scrollToPage(it)
                    }
                }
            )
        }
        // The top is linked to startGuide's bottom and the bottom to topGuide's top, so this row
        // takes the vertical space between the upper sections and the apps pads.
        Row(
            modifier = Modifier
                .constrainAs(bottomGuide, constrainBlock = {
                    top.linkTo(startGuide.bottom, margin = 0.dp)
                    bottom.linkTo(topGuide.top, margin = 0.dp)
                })
                .fillMaxWidth()
                .padding(top = 12.dp)
                .onGloballyPositioned(
                    onGloballyPositioned = {
                        centerW.value = it.size.width.toFloat() / density.density
                        centerH.value = it.size.height.toFloat() / density.density
                    }
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Swiping is disabled, so in this code the page changes only through the tabs bar's
            // onSelectPage.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier,
                userScrollEnabled = false
            ) {
                // Only indices 0, 1 and 2 have branches, and any other page index composes
                // nothing.
                when (it) {
                    0 -> {
                        //pad guide view
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Gets the pager row's measured width and height in dp. Taps and long
                            // presses both send the key through sendRemotePadKey, and the mode
                            // toggle changes the mouse quality setting instead of the channel
                            // quality set by the upper guide.
                            SecondThemePads_guide(
                                width = centerW.value,
                                height = centerH.value,
                                onTapAction = {
                                    connectionViewModel.sendRemotePadKey(it)
                                },
                                onTapKeyboard = openKeyboard,
                                onLongPress = {
                                    connectionViewModel.sendRemotePadKey(it)
                                },
                                onTapMode = {
                                    connectionViewModel.setMouseHiQuality(it)
                                }
                            )

                        }
                    }

                    1 -> {
                        //nums pads
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Only the measured width is passed here. A tap and a long tap go to
                            // the separate sendKeyNum and sendKeyNumLong calls.
                            SecondThemeRemoteKeys(
                                modifier = Modifier.fillMaxWidth(),
                                width = centerW.value,
                                onKeyTap = {
                                    connectionViewModel.sendKeyNum(it)
                                },
                                onKeyLongTap = {
                                    connectionViewModel.sendKeyNumLong(it)
                                }
                            )
                            Spacer(Modifier.height(12.dp))
                        }
                    }

                    // The media pads and access icons send their values through the same
                    // sendKeyNum as the number keys, and only the access icons also offer the
                    // premium action.
                    2 -> {
                        //media pads
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            SecondTheme_media_pads(
                                modifier = Modifier,
                                onTap = {
                                    connectionViewModel.sendKeyNum(it)
                                }
                            )
                            Spacer(Modifier.height(24.dp))
                            SecondThemeAccessIcons(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                onTap = {
                                    connectionViewModel.sendKeyNum(it)
                                },
                                onTapPremium = navigateToPremium
                            )
                        }
                    }
                }
            }
        }
        // Anchored by its bottom to the top of startRef, so it sits directly above the bottom bar
        // and forms the lower end of the pager row's chain.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topGuide, constrainBlock = {
                    bottom.linkTo(startRef.top, margin = 0.dp)
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // apps pads
            SecondAppsPads(
                onOpenApp = {
                    connectionViewModel.sendApp(it)
                }
            )
        }
        // Pinned to the parent's bottom; it renders the caller-supplied bottom bar and anchors the
        // chain from below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(startRef, constrainBlock = {
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            bottomBar()
        }
    }
    // SideEffect runs after each composition has been applied successfully, so
    // constraintLayoutContent sees the refs and constraints set up in this pass.
    SideEffect {
        constraintLayoutContent(scope, start, end, channel)
    }
}
