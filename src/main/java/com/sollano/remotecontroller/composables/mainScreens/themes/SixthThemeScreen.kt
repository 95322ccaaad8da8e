/*
 * Builds a remote-control screen: it gathers haptics, density, a coroutine scope, three padding
 * states and a three-page pager, and passes them with the view model and navigation callbacks to
 * SixthThemeScreenContent inside a full-size ConstraintLayout on the bgMain background. On each
 * composition it calls LGController and installs keyboard and haptic callbacks on the view model,
 * so code in the view model can trigger UI actions.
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.LGController
import com.sollano.remotecontroller.ui.theme.bgMain
import kotlinx.coroutines.launch

@Composable
fun SixthThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null,
) {
    val haptic = LocalHapticFeedback.current
    // States
    val density = LocalDensity.current

    // Starts at 0.dp; remember keeps the value across recompositions, and it is passed on as
    // state, beside bottomPadding as state1 and leftPadding as state2.
    val rightPadding = remember { mutableStateOf(0.dp) }
    val bottomPadding = remember { mutableStateOf(0.dp) }
    val leftPadding = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()

    // The lambda fixes the page count at 3, so valid pages are 0 to 2.
    val pagerState = rememberPagerState { 3 }

    // These calls sit directly in the composable body, not in an effect, so they run on every
    // composition pass.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    // Go back to the first page whenever the configuration changes
    LaunchedEffect(LocalConfiguration.current) {
        // The guard skips the scroll when already on page 0; scrollToPage jumps without animation.
        if (pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }


    // Reassigned on each composition; the lambda launches in this screen's scope, and a null
    // openKeyboard makes it do nothing.
    connectionViewModel.openKeyboard = {
        scope.launch {
            openKeyboard?.invoke()
        }
    }

    // The haptic call is routed through the same screen-bound scope as the keyboard callback.
    connectionViewModel.runHapticEffect = {
        scope.launch {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    RemoteControllerTheme {

            Box(modifier = Modifier
                .fillMaxSize()) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(bgMain)
                ) {
                    SixthThemeScreenContent(
                        density = density,
                        model = connectionViewModel,
                        openThemes = openThemes,
                        navigateToPremium = navigateToPremium,
                        pagerState = pagerState,
                        state = rightPadding,
                        state1 = bottomPadding,
                        state2 = leftPadding,
                        scope = scope,
                        bottomBar =bottomBar,
                        onTapConnect = onTapConnect

                    )
                }
            }
        }
    }


@Composable
fun  SixthThemeScreenLowPreview() {
    RemoteControllerTheme(content = `ComposableSingletons$SixthThemeScreenKt`.lowPreview)
}
/**
 * Renders the stored preview content inside RemoteControllerTheme, like SixthThemeScreenLowPreview
 * above.
 */
@DevicePreviews
@Composable
fun SixthThemeScreenPreview() {
    RemoteControllerTheme(content = `ComposableSingletons$SixthThemeScreenKt`.preview)
}
