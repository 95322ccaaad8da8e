/*
 * Builds a TV remote screen: a toolbar and guide keys at the top, tabs that switch a three-page
 * pager, and volume and channel keys pinned under the pager, with the caller's bottom bar last.
 * The key callbacks turn each press into a DPadBtnType and pass it to
 * ConnectionViewModel.onPadButtonClick. The screen writes two callbacks into the view model,
 * openKeyboard and runHapticEffect, so the view model can move the pager and trigger haptics
 * through this screen's coroutine scope. The pager goes back to its first page when the
 * configuration changes or the keyboard opens.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondPadsGuide
import com.sollano.remotecontroller.composables.mainScreens.MouseInputSurface
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.connection.LGController
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import kotlinx.coroutines.launch

@Composable
fun FourthThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null,
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current
    var leftPadding by remember { mutableStateOf(0.dp) }
    var topPadding by remember { mutableStateOf(0.dp) }
    var rightPadding by remember { mutableStateOf(0.dp) }
    val coroutine = rememberCoroutineScope()
    // Three pages: 0 is the centre pad, 1 is the touchpad, and 2 is the digits, which the when
    // below reaches through its else branch.
    val pagerState = rememberPagerState(pageCount = { 3 })
    var customColors by remember { mutableStateOf(ColorPresets()) }

    // Keyed on Unit, so this runs once each time the screen enters composition. It replaces the
    // default ColorPresets with the stored theme colours.
    LaunchedEffect(Unit) {
        customColors = getThemeColors()
    }

    // These two calls sit directly in the composable body, not in an effect, so they run again on
    // every recomposition of this screen.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    // Return to the first page whenever the configuration changes
    val configuration = LocalConfiguration.current
    // Keyed on the configuration object, so a change such as rotation restarts the effect.
    // scrollToPage jumps without animating, and the guard skips the jump when page 0 is already
    // showing.
    LaunchedEffect(configuration) {
        if (pagerState.currentPage != 0) pagerState.scrollToPage(0)
    }

    // Reassigned on each recomposition, so the view model always holds a lambda with this screen's
    // scope and the current callback. scrollToPage suspends, so openKeyboard is called only after
    // the pager has reached page 0.
    connectionViewModel.openKeyboard = {
        coroutine.launch {
            pagerState.scrollToPage(0)
            openKeyboard?.invoke()
        }
    }
    connectionViewModel.runHapticEffect = {
        coroutine.launch {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    RemoteControllerTheme {
        // The remote takes the space above the bottom bar, which sits at the bottom edge.
        Column(modifier = Modifier.fillMaxSize().background(bgMain), horizontalAlignment = Alignment.CenterHorizontally) {
            // Power, the title and connect on top, then the guide keys with the themes key.
            ToolbarView(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp), onPowerClick = { connectionViewModel.onPadButtonClick(DPadBtnType.Power) }, onConnectClick = onTapConnect)
            // A vertical gradient whose two stops are the same colour paints a flat fill while
            // still passing a Brush.
            SecondPadsGuide(onWidthChanged = {}, btnBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)), isBackButtonNeeded = true, onTap = { connectionViewModel.onPadButtonClick(it) }, onClickThemes = openThemes)
            // The tabs turn the pager: the centre pad with its keyboard and home keys, the touchpad, the digits.
            FourthNavigationTabsBar(startPage = pagerState.currentPage, onPremiumRequired = navigateToPremium) { page -> coroutine.launch { pagerState.scrollToPage(page) } }
            // weight(1f) gives this area all the height left between the tabs and the bottom bar.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                val (pagerRef, padsRef) = createRefs()
                // The pager runs from the top of the area down to the top of the pads, and
                // fillToConstraints stretches it to that height. Swiping is off, so only the tabs
                // change the page.
                HorizontalPager(pagerState, Modifier.constrainAs(pagerRef) { top.linkTo(parent.top); bottom.linkTo(padsRef.top); height = Dimension.fillToConstraints }, userScrollEnabled = false) { page ->
                    when (page) {
                        // The remembered states here are created inside the page, so they are
                        // separate from the screen-level state above.
                        0 -> ConstraintLayout(Modifier.fillMaxSize()) { FourthThemeScreenContent(remember { mutableStateOf(Unit) }, this, {}, connectionViewModel, remember { mutableStateOf(getThemeColors()) }) }
                        1 -> MouseInputSurface(connectionViewModel)
                        else -> DialPads(width = 64.dp, onTap = { connectionViewModel.onPadButtonClick(DPadBtnType.Number(it)) })
                    }
                }
                // The volume and channel keys, with mute, home, back and menu, at the bottom.
                FourthVolChPads(connectionViewModel, Modifier.constrainAs(padsRef) { bottom.linkTo(parent.bottom, 24.dp) }) { connectionViewModel.onPadButtonClick(it) }
            }
            // Placed last in the column, so it sits under the weighted area at the bottom edge.
            bottomBar()
        }
    }
}

/**
 * Renders the full screen with an empty bottom bar and the default view model from hiltViewModel.
 */
@Composable
fun FourthThemeScreenLowPreview() {
    RemoteControllerTheme {
        FourthThemeScreen(bottomBar = {})
    }
}

/**
 * Same call as the low preview, wrapped in the theme the same way.
 */
@Composable
fun FourthThemeScreenPreview() {
    RemoteControllerTheme {
        FourthThemeScreen(bottomBar = {})
    }
}
