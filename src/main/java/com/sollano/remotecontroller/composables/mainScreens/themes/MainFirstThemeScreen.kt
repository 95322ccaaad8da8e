/*
 * Builds a remote-control main screen by gathering a three-page pager, a coroutine scope and the
 * haptic and density locals, then handing them with the view model to mainFirstThemeLayout inside
 * a full-size ConstraintLayout. Before drawing, it starts LGController mouse and media-state
 * handling and stores two callbacks on ConnectionViewModel, one launching openKeyboardAfterScroll
 * and one launching performHapticEffect, so the view model can trigger them later. A configuration
 * change sends the pager back to its first page. The preview shows stored content inside the app
 * theme.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.launch

@Composable
fun MainFirstThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null
) {

    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current

    // These three offsets start at 0.dp and are passed as they stand to mainFirstThemeLayout.
    var closeBottomBar by remember { mutableStateOf(0.dp) }
    var closeOpenButton by remember { mutableStateOf(0.dp) }
    var closeSocialBar by remember { mutableStateOf(0.dp) }

    val scope = rememberCoroutineScope()
    // The pager has exactly three pages, numbered 0 to 2.
    val pagerState = rememberPagerState(pageCount = { 3 })

    // These calls sit directly in the composable body, so they run again on every recomposition,
    // not once per screen.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current

    // Go back to the first page whenever the configuration changes
    LaunchedEffect(configuration) {
        // A new configuration object, for example after a rotation, restarts this effect; the
        // check skips the scroll when page 0 is already showing.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    // Keyed on scope, pagerState and openKeyboard, so the same lambda is reused until one of them
    // changes.
    val sendKeyBoard = remember(scope, pagerState, openKeyboard) {
        {
            scope.launch {
                openKeyboardAfterScroll(
                    pagerState = pagerState,
                    openKeyboard = openKeyboard
                )
            }
            // Makes the lambda return Unit instead of the Job from launch, matching a () -> Unit
            // callback.
            Unit
        }
    }
    // The assignment repeats on every recomposition, so the view model always holds the newest
    // lambda tied to this screen's scope.
    connectionViewModel.openKeyboard = sendKeyBoard

    val sendHapticEffect = remember(scope, haptic) {
        {
            scope.launch {
                performHapticEffect(haptic)
            }
            Unit
        }
    }

    // The view model runs haptic feedback through this lambda, which launches in the screen's
    // scope.
    connectionViewModel.runHapticEffect = sendHapticEffect

    RemoteControllerTheme {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                mainFirstThemeLayout(
                    model = connectionViewModel,
                    openThemes = openThemes,
                    navigateToPremium = navigateToPremium,
                    closeBottomBar = closeBottomBar,
                    density = density,
                    pagerState = pagerState,
                    closeOpenButton = closeOpenButton,
                    closeSocialBar = closeSocialBar,
                    onTapConnect = onTapConnect,
                    scope = scope,
                    bottomBar = bottomBar
                )
            }
        }
    }
}

@Preview
@Composable
fun MainFirstThemeScreenPreview() {
    RemoteControllerTheme(content = `ComposableSingletons$MainFirstThemeScreenKt`.preview)
}
