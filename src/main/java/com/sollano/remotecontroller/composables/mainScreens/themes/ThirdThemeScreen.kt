/*
 * Builds a remote-control screen in a ConstraintLayout: a header row of connect, themes and
 * premium keys, a three-page pager of cards, the volume and channel pads, and a caller-supplied
 * bottom bar at the foot. The pager fills whatever height is left between the header and the pads.
 * During composition the screen assigns the ConnectionViewModel's openKeyboard and runHapticEffect
 * lambdas, so later view-model calls scroll the pager or vibrate through this composition's
 * coroutine scope. The two previews do not draw the screen; they only print the space that
 * BoxWithConstraints reports.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.mainScreens.PagerCard
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdVolChPads
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * bottomBar is the only parameter without a default; the view model defaults to the instance
 * hiltViewModel() supplies, and every other callback is nullable and invoked with ?.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThirdThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null,
) {
    // --- Layout State ---
    val haptic = LocalHapticFeedback.current
    // Used only to turn the bottom bar's measured pixel height into dp.
    val density = LocalDensity.current
    // Starts at 0.dp until the bottom bar is first measured, then holds its height as set by the
    // onSizeChanged below.
    var bannerContainerHeight by remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    // The page-count lambda returns 3, so pages are 0, 1 and 2, and the modulo in the page tap
    // wraps within that range.
    val pagerState = rememberPagerState(initialPage = 0) { 3 }

    // --- Remote Connection Setup ---
    // Runs on every recomposition
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    // Return to the first page whenever the configuration changes
    val configuration = LocalConfiguration.current
    // Keyed on the Configuration, so the effect starts once on first composition, where the page
    // is already 0 and nothing happens, and again each time a new configuration arrives; the check
    // skips a scroll that would not move.
    LaunchedEffect(configuration) {
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    // --- Model Callback Setup ---
    connectionViewModel.openKeyboard = {
        scope.launch {
            // animateScrollToPage suspends until the scroll ends, so the caller's openKeyboard
            // runs only after the pager is back on the first page; if openKeyboard is null, only
            // the scroll happens.
            pagerState.animateScrollToPage(0)
            openKeyboard?.invoke()
        }
    }

    // Like openKeyboard, this lambda is reassigned on every recomposition, so it always captures
    // the current scope and haptic instance.
    connectionViewModel.runHapticEffect = {
        scope.launch {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // --- RemoteControllerTheme Application ---
    RemoteControllerTheme {
        // --- Main Layout Structure ---
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // --- Remote Controller Theme Layout Structure ---
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                // padsRef is created before any constrainAs block runs, so the pager can link its
                // bottom to the pads' top even though the pads are declared later.
                val (headerRef, pagerRef, bottomBarRef) = createRefs()
                val padsRef = createRef()

                // --- Header Actions ---
                Row(
                    modifier = Modifier
                        .constrainAs(headerRef) {
                            // The header stands at the top. A margin taken from the pager's height
                            // would move the pager, which fills the space under the header, and so
                            // the margin again, on every frame.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The connect key is a 48dp tap target with the TV placeholder; the themes and
                    // premium keys are the other themes' round keys. If a callback is null, a tap
                    // does nothing.
                    Box(Modifier.size(48.dp).clickable { onTapConnect?.invoke() }, contentAlignment = Alignment.Center) {
                        // The description "Connect" is the accessibility label for the TV icon.
                        Image(painterResource(R.drawable.tv_icon), "Connect")
                    }
                    ThemeScreenButton { openThemes?.invoke() }
                    PremiumButton { navigateToPremium?.invoke() }
                }

                // --- Remote Pages ---
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .constrainAs(pagerRef) {
                            // The pager takes the space between the header's bottom and the volume
                            // keys' top. That works only because the height is fillToConstraints.
                            top.linkTo(headerRef.bottom)
                            bottom.linkTo(padsRef.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }
                ) { page ->
                    var isActive by remember { mutableStateOf(false) }
                    // isActive is remembered inside the page content, so each composed page keeps
                    // its own flag and dims to 0.8 alpha on every other tap.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (isActive) 0.8f else 1f)
                            .clickable {
                                isActive = !isActive
                                scope.launch {
                                    // The target wraps around: on page 2 with pageCount 3, (2 + 1)
                                    // % 3 gives 0, while page 0 goes to 1.
                                    pagerState.animateScrollToPage((page + 1) % pagerState.pageCount)
                                }
                            }
                    ) { PagerCard(page) }
                }

                // The volume and channel keys, with keyboard, home, mute and back, over the bottom bar.
                ThirdVolChPads(connectionViewModel, Modifier.constrainAs(padsRef) { bottom.linkTo(bottomBarRef.top, 8.dp) }, onTapKeyboard = { connectionViewModel.openKeyboard?.invoke() }) {
                    // Each pad press is handed to onPadButtonClick with its value; the keyboard
                    // key goes through connectionViewModel.openKeyboard, so it gets the same
                    // scroll back to page 0 before the caller's keyboard opens.
                    connectionViewModel.onPadButtonClick(it)
                }

                // --- Bottom Bar ---
                Box(
                    modifier = Modifier
                        .constrainAs(bottomBarRef) {
                            // The bottom bar is pinned to the parent's bottom, and the pads sit
                            // 8dp above it; its measured height is converted with the current
                            // density, so 168 px at density 2.0 is stored as 84.dp.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .fillMaxWidth()
                        .onSizeChanged { bannerContainerHeight = with(density) { it.height.toDp() } }
                ) {
                    bottomBar()
                }
            }
        }
    }
}

/**
 * The device spec gives a 420.7 by 914.3 dp portrait canvas; the preview only shows the space that
 * BoxWithConstraints reports.
 */
@Preview(
    showBackground = true,
    device = "spec:width=420.7dp,height=914.3dp,orientation = portrait"
)
@Composable
fun ThirdThemeScreenLowPreview() {
    RemoteControllerTheme {
        // --- Main Layout Structure ---
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // --- Remote Controller Theme Layout Structure ---
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                // --- Constraints Values ---
                val screenHeightDp = maxHeight.value
                // value strips the Dp unit, so the text shows two plain floats, height first and
                // width second.
                val screenWidthDp = maxWidth.value
                Text("$screenHeightDp x $screenWidthDp")
            }
        }
    }
}


/**
 * Same device and same content as the low preview: satellitesSizeDp also holds maxHeight, so the
 * text again reads height then width.
 */
@Preview(
    showBackground = true,
    device = "spec:width=420.7dp,height=914.3dp,orientation = portrait"
)
@Composable
fun ThirdThemeScreenPreview() {
    RemoteControllerTheme {
        // --- Main Layout Structure ---
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // --- Remote Controller Theme Layout Structure ---
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                // --- Constraints Values ---
                val satellitesSizeDp = maxHeight.value
                val screenWidthDp = maxWidth.value
                Text("$satellitesSizeDp x $screenWidthDp")
            }
        }
    }
}
