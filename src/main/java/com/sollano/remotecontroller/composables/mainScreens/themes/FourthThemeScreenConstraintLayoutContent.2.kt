/*
 * Lays out a remote-control screen as the content of a ConstraintLayout, acting itself as the
 * composable lambda that the layout invokes. Each run marks the tracker and composition source,
 * resets the shared ConstraintLayoutScope, creates four refs and places four sections against
 * them: toolbar with pads guide, volume and app pads with a tab bar, a horizontal pager, and the
 * bottom bar. Section constraints come from remembered lambdas, so most are built once rather than
 * on every recomposition. The pager's current page drives the lock flag, the tab bar highlight and
 * the fade of the extra tab content. After composition succeeds, a SideEffect passes the scope,
 * start, end and channel to constraintChannelEffect.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class FourthThemeScreenConstraintLayoutContent(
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
    private val themeColors: MutableState<List<Color>>,
    private val openKeyboard: () -> Unit,
    private val bottomBar: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written at the start of every invocation, before the scope is reset or any section is
        // composed.
        contentTracker.value = Unit
        // Only moves the source from Unknown to Content; a source that is already set is kept as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset must come before createRefs, so the four destructured refs belong to this pass
        // and not to earlier invocations.
        scope.reset()
        val (bottomNavSection, topSection, toolbarSection, dpadSection)
            = scope.createRefs()
        // Has no keys, so the top section's constraint lambda is built once per composition
        // position and reused on later recompositions.
        val topConstraint = remember {
            columnConstraint()
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(topSection, topConstraint)
            },
        ) {
            ToolbarView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 12.dp),
                onConnect = remember(connectionViewModel) {
                    onConnectClicked(connectionViewModel = connectionViewModel)
                },
                onTapConnect = remember(onTapConnect) {
                    onTapConnectAction(onTapConnect = onTapConnect)
                }
            )
            SecondPadsGuide(
                btnWidth = remember {
                    padButtonWidthAction(padBtnWidth = padBtnWidth)
                },
                guideLineBias = 100.dp,
                bgBrush = Brush.verticalGradient(
                    listOf(fourthBtnBg, fourthBtnBg)
                ),
                isEnable = true,
                onPadDisconnect = remember(connectionViewModel) {
                    padDisconnectAction(connectionViewModel = connectionViewModel)
                },
                openThemes = remember(openThemes) {
                    openThemesAction(openThemes = openThemes)
                },
            )
        }
        // Keyed on the topSection ref, so the toolbar constraint is rebuilt only if reset and
        // createRefs hand back a different ref object.
        val toolbarConstraint = remember(topSection) {
            toolbarConstraint(
                topSection = topSection
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(scope) {
                Modifier
                    .constrainAs(toolbarSection, toolbarConstraint)
                    .wrapContentHeight()
                    .padding(top = 0.dp)
            },
        ) {
            // Sets only the initial value: currentPage 0 gives false and any other page, for
            // example 2, gives true. After that, the flag changes only through the effect below,
            // which receives the same state.
            val lock = remember {
                mutableStateOf(
                    value = pagerState.currentPage != 0
                )
            }
            // Keyed on the current page, so each page change cancels the running coroutine and
            // starts pagerEffect again with the new page.
            LaunchedEffect(
                key1 = pagerState.currentPage
            ) {
                pagerEffect(
                    pagerState = pagerState,
                    lock = lock
                )
            }
            FourthVolChPads(
                modifier = Modifier.fillMaxWidth(),
                height = 100.dp,
                onClick = remember(connectionViewModel) {
                    volumeChangeAction(connectionViewModel = connectionViewModel)
                }
            )
            SecondAppsPads(
                height = 100.dp,
                spacer = 3.dp,
                actionSpacer = 3.dp,
                textSize = 4.dp,
                bgBrush = Brush.verticalGradient(
                    listOf(fourthBtnBg, fourthBtnBg)
                ),
                onClick = remember(connectionViewModel) {
                    appsClickAction(connectionViewModel = connectionViewModel)
                }
            )
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp),
            ) {
                // Receives the page index as a plain Int rather than the PagerState, so this call
                // recomposes whenever the page changes.
                FourthNavigationTabsBar(
                    pagerState = pagerState.currentPage,
                    animatedHideAndShow = 0.dp,
                    navigateToPremium = navigateToPremium,
                    navigateToPages = remember(coroutineScope, pagerState) {
                        navigateToPageAction(
                            coroutineScope = coroutineScope,
                            pagerState = pagerState
                        )
                    },
                    modifier = Modifier.wrapContentWidth(),
                )
                // Shows the extra tab content only while page 0 is current, fading it in and out
                // over 500 ms.
                AnimatedVisibility(
                    visible = pagerState.currentPage == 0,
                    enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 500))
                ) {
                    tabsContent(connectionViewModel = connectionViewModel)
                }
            }
        }
        // Depends on both the toolbar and bottom-nav refs, so the pager row is placed between
        // those two sections.
        val bottomConstraint = remember(toolbarSection, bottomNavSection) {
            bottomConstraint(
                toolbarSection = toolbarSection,
                bottomNavSection = bottomNavSection
            )
        }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = with(scope) {
                Modifier
                    .constrainAs(dpadSection, bottomConstraint)
                    .fillMaxWidth()
                    .onGloballyPositioned(
                        remember(density) {
                            centerPositionListener(
                                density = density,
                                centerW = centerW,
                                centerH = centerH
                            )
                        }
                    )
            },
        ) {
            // Each page's content comes from pagerPage with the page index the pager supplies,
            // sharing the same view model, colors and callbacks.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
            ) { page ->
                pagerPage(
                    page = page,
                    connectionViewModel = connectionViewModel,
                    themeColors = themeColors,
                    navigateToPremium = navigateToPremium,
                    openKeyboard = openKeyboard
                )
            }
        }
        // The explicit type argument is needed for a lambda with a ConstrainScope receiver; it
        // pins the bottom bar's bottom edge to the parent's bottom.
        val bottomNavConstraint = remember<ConstrainScope.() -> Unit> {
            { bottom.linkTo(parent.bottom) }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomNavSection, bottomNavConstraint)
            }
        ) {
            bottomBar()
        }
        // Runs after every successful composition, so constraintChannelEffect sees the scope after
        // all four constrainAs calls of this pass.
        SideEffect { constraintChannelEffect(scope, start, end, channel) }
    }
}
