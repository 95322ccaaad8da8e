package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToFirstPageAndOpenKeyboard(
    pagerState: PagerState,
    openKeyboard: (() -> Unit)?,
) {
    // scrollToPage suspends, so the keyboard opens only after the scroll ends.
    pagerState.scrollToPage(0)
    openKeyboard?.invoke()
}
