package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(pagerState: PagerState, openKeyboard: (() -> Unit)?) {
    // scrollToPage jumps without animation and suspends until the pager is on page 0.
    pagerState.scrollToPage(0)
    // The keyboard opens only after the scroll completes; a null callback skips it.
    openKeyboard?.invoke()
}
