/*
 * Shows a remote-control screen whose pages sit in a three-page pager, wrapped in the app theme
 * and drawn by FifthThemeScreenContent on a bgMain-filled ConstraintLayout. The composable body
 * starts LGController's mouse and media-state hooks and installs two callbacks on the shared
 * ConnectionViewModel. The keyboard callback returns the pager to page 0 before opening the
 * keyboard, and the haptic callback plays a long-press vibration. A configuration change also
 * jumps the pager back to its first page.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun FifthThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val density = LocalDensity.current
    val creditsHeightL = remember { mutableStateOf(0.dp) }
    val creditsHeightR = remember { mutableStateOf(0.dp) }
    val dpadHeight = remember { mutableStateOf(0.dp) }

    // Pager
    val coroutineScope = rememberCoroutineScope()
    // Page indices run 0..2, and page 0 is the one every reset below targets.
    val pagerState = rememberPagerState(pageCount = { 3 })

    // Both calls sit directly in the composable body rather than in an effect, so they run again
    // on every recomposition.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current

    // Go back to the first page whenever the configuration changes
    LaunchedEffect(configuration) {
        // Skipping the scroll when already on page 0 avoids a needless pager update after
        // rotation.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    // This is reassigned on each recomposition, so the view model always holds a lambda bound to
    // the current scope, pager and openKeyboard. Both steps run in one coroutine, so openKeyboard
    // fires only after the scroll animation ends.
    connectionViewModel.openKeyboard = {
        coroutineScope.launch {
            pagerState.animateScrollToPage(0)
            openKeyboard?.invoke()
        }
    }

    connectionViewModel.runHapticEffect = {
        coroutineScope.launch {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    RemoteControllerTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                FifthThemeScreenContent(connectionViewModel, pagerState, openThemes, navigateToPremium, bottomBar, onTapConnect)
            }
        }
    }
}

@DevicePreviews
@Composable
fun FifthThemeScreenPreview() {
    RemoteControllerTheme {
        // An empty bottom bar is passed because bottomBar has no default value.
        FifthThemeScreen(bottomBar = {})
    }
}

@Composable
fun FifthThemeScreenLowPreview() {
    RemoteControllerTheme {
        FifthThemeScreen(bottomBar = {})
    }
}
