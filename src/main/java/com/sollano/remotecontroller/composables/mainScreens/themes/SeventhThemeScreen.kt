/*
 * Builds this theme's main remote screen: a header with theme, connection status, premium and
 * keyboard buttons sits above a three-page horizontal pager of remote buttons, voice control and
 * apps. The pager state and this composition's coroutine scope are captured in lambdas stored on
 * the shared ConnectionViewModel, so other screens can open the keyboard or fire haptics through
 * them. Header buttons report their measured sizes into Dp state that places a top guideline.
 * Layout therefore settles only after a measure pass has written those sizes and recomposition has
 * moved the guideline.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each optional callback is called with ?.invoke, so passing null makes the matching button do
 * nothing. bottomBar is required and is handed to all three pager pages.
 */
@Composable
fun SeventhThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null,
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current

    // These values start at 0.dp and are filled in by the header buttons' onGloballyPositioned
    // callbacks. Before the first layout pass the top guideline therefore sits at the parent's top
    // edge.
    var screenHeight by remember { mutableStateOf(0.dp) }
    var screenWidth by remember { mutableStateOf(0.dp) }
    // The top guideline offset is screenHeight plus this value. The theme and premium buttons both
    // write screenHeight, so it holds whichever size was reported last. For example, a 40.dp
    // premium button reporting after a 48.dp theme button gives 40 + 48 = 88.dp.
    var moreButtonBarrier by remember { mutableStateOf(0.dp) }

    val coroutineScope = rememberCoroutineScope()
    // The page count of three must match the branches 0 to 2 in the pager's when block. A fourth
    // page would render nothing until a branch is added.
    val pagerState = rememberPagerState { 3 }

    // These calls sit directly in the composable body, so they run again on every recomposition of
    // this screen, not only once.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    // Return to the first page whenever the configuration changes
    LaunchedEffect(LocalConfiguration.current) {
        // The effect is keyed on the Configuration object, so a change such as rotation restarts
        // it. The check skips a redundant scroll when the pager is already on page 0.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    // This is reassigned on every composition, so the view model always holds a lambda bound to
    // the current scope and pager state. A tap made while another page is settled only animates
    // back to page 0. The keyboard opens only when page 0 is the settled page.
    connectionViewModel.openKeyboard = {
        coroutineScope.launch {
            if (pagerState.settledPage != 0) {
                pagerState.animateScrollToPage(0)
            } else {
                openKeyboard?.invoke()
            }
        }
    }

    // This plays three long-press haptics with a 50 ms delay after each, so the coroutine runs
    // about 150 ms. It is launched in the remembered scope, so callers do not suspend, and it is
    // cancelled if the screen leaves composition.
    connectionViewModel.runHapticEffect = {
        coroutineScope.launch {
            repeat(3) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                delay(50)
            }
        }
    }

    RemoteControllerTheme {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize()
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = bgMain)
            ) {
                val (
                    btnTheme,
                    connectionStatus,
                    txtPoweredBy,
                    btnPremium,
                    btnKeyboard,
                    remoteCanvas,
                    remoteGuideline,
                ) = createRefs()

                // These guidelines sit 9.2% of the width in from each edge, e.g. 36.8.dp on a
                // 400.dp wide screen. The theme and premium buttons sit a further 18.dp inside
                // them.
                val guidelineStart = createGuidelineFromStart(0.092f)
                val guidelineEnd = createGuidelineFromEnd(0.092f)

                // This offset is in absolute Dp built from measured header sizes, so every change
                // to those states recomposes and moves the guideline.
                val guidelineTopBarrier = createGuidelineFromTop(
                    screenHeight + moreButtonBarrier
                )

                val guidelineBottom = createGuidelineFromBottom(0.135f)

                ThemeScreenButton(
                    modifier = Modifier
                        .constrainAs(btnTheme) {
                            top.linkTo(parent.top, margin = 13.dp)
                            start.linkTo(guidelineStart, margin = 18.dp)
                        }
                        .onGloballyPositioned {
                            // The theme button overwrites all three size states with its own
                            // measured size, while the premium and keyboard buttons each overwrite
                            // only one of them.
                            screenHeight = with(density) { it.size.height.toDp() }
                            screenWidth = with(density) { it.size.width.toDp() }
                            moreButtonBarrier = with(density) { it.size.height.toDp() }
                        },
                    onClick = { openThemes?.invoke() }
                )

                // The status is stretched between the theme and premium buttons and centred
                // vertically on the theme button. The connection check is passed as a lambda, so
                // ConnectionStatus decides when to evaluate it.
                ConnectionStatus(
                    modifier = Modifier.constrainAs(connectionStatus) {
                        top.linkTo(btnTheme.top)
                        bottom.linkTo(btnTheme.bottom)

                        start.linkTo(btnTheme.end, margin = 18.dp)
                        end.linkTo(btnPremium.start, margin = 18.dp)

                        width = Dimension.fillToConstraints
                    },
                    condition = { connectionViewModel.isTvConnected() },
                    onTapToConnect = { onTapConnect?.invoke() }
                )

                // The label hangs 8.dp below the parent top and is horizontally constrained
                // between the status view and the keyboard button.
                Text(
                    "powered by Vantor\nTV Remote Controller",
                    textAlign = TextAlign.Center,
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    color = Color.Gray,
                    style = Style,
                    modifier = Modifier
                        .constrainAs(txtPoweredBy) {
                            top.linkTo(parent.top, margin = 8.dp)
                            start.linkTo(connectionStatus.end, margin = 18.dp)
                            end.linkTo(btnKeyboard.start, margin = 18.dp)
                        }
                )

                PremiumButton(
                    modifier = Modifier
                        .constrainAs(btnPremium) {
                            top.linkTo(btnTheme.top)
                            end.linkTo(guidelineEnd, margin = 18.dp)
                        }
                        .onGloballyPositioned { coordinate ->
                            screenHeight =
                                with(density) { coordinate.size.height.toDp() }
                        },
                    onClick = { navigateToPremium?.invoke() }
                )

                // The click goes through the view model's lambda set above rather than straight to
                // openKeyboard. Tapping it from page 1 or 2 therefore first returns the pager to
                // page 0.
                KeyboardButton(
                    modifier = Modifier
                        .constrainAs(btnKeyboard) {
                            top.linkTo(btnPremium.bottom, margin = 6.dp)
                            end.linkTo(btnPremium.end)
                        }
                        .onGloballyPositioned {
                            screenWidth = with(density) { it.size.width.toDp() }
                        },
                    onClick = {
                        connectionViewModel.openKeyboard?.invoke()
                    }
                )

                // The pager container spans the whole parent. Zero biases pin it to the top-start
                // if its constraints leave any slack.
                Box(
                    modifier = Modifier
                        .constrainAs(remoteCanvas) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)

                            start.linkTo(parent.start)
                            end.linkTo(parent.end)

                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints

                            horizontalBias = 0f
                            verticalBias = 0f
                        }
                ) {
                    // The padding is applied inside the pager around each page: 18.dp at the top
                    // and sides, 100.dp at the bottom.
                    HorizontalPager(
                        contentPadding = PaddingValues(
                            top = 18.dp,
                            start = 18.dp,
                            end = 18.dp,
                            bottom = 100.dp
                        ),
                        state = pagerState
                    ) { page ->
                        when (page) {
                            // Every page receives a null navController, so navigation from the
                            // pages depends on the callbacks passed alongside it.
                            0 -> {
                                RemoteButtonsScreenSeventhTheme(
                                    navController = null,
                                    modifier = Modifier.fillMaxSize(),
                                    bottomBar = bottomBar,
                                    openThemes = openThemes,
                                )
                            }

                            1 -> {
                                // Page 1's keyboard action uses the view model lambda. Since the
                                // settled page is then 1, the first call scrolls to page 0 instead
                                // of opening the keyboard.
                                SeventhThemeVoiceControlScreen(
                                    model = connectionViewModel,
                                    modifier = Modifier.fillMaxSize(),
                                    navController = null,
                                    bottomBar = bottomBar,
                                    openKeyboard = { connectionViewModel.openKeyboard?.invoke() }
                                )
                            }

                            2 -> {
                                SeventhThemeAppScreen(
                                    navController = null,
                                    modifier = Modifier.fillMaxSize(),
                                    bottomBar = bottomBar,
                                )
                            }
                        }
                    }
                }

                // The status, keyboard button and pager container are packed together as a
                // vertical chain.
                createVerticalChain(
                    connectionStatus,
                    btnKeyboard,
                    remoteCanvas,
                    chainStyle = ChainStyle.Packed
                )

                // This empty box spans from 18.dp below the measured top guideline to 18.dp above
                // the bottom guideline, which is 13.5% of the height from the bottom, with 18.dp
                // side margins.
                Box(modifier = Modifier
                    .constrainAs(ref = remoteGuideline) {
                        bottom.linkTo(anchor = guidelineBottom, margin = 18.dp)
                        top.linkTo(anchor = guidelineTopBarrier, margin = 18.dp)

                        start.linkTo(anchor = parent.start, margin = 18.dp)
                        end.linkTo(anchor = parent.end, margin = 18.dp)

                        width = Dimension.fillToConstraints
                    }
                )
            }
        }
    }
}

/**
 * This preview renders the screen's low-device preview content inside the app theme.
 */
@Preview(showBackground = true, device = DEVICE_RENES_LOW)
@Composable
fun SeventhThemeScreenLowPreview() {
    RemoteControllerTheme(content = `ComposableSingletons$SeventhThemeScreenKt`.lowPreview)
}

@Preview()
@Composable
fun SeventhThemeScreenPreview() {
    RemoteControllerTheme(content = `ComposableSingletons$SeventhThemeScreenKt`.preview)
}
