/*
 * Jumps the pager to page 0 without animation, then runs the optional keyboard opener.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToFirstPageAndOpenKeyboard(
    pagerState: PagerState,
    openKeyboard: (() -> Unit)?
) {
    // scrollToPage suspends until the jump completes, so the keyboard opens only after page 0 is
    // shown.
    pagerState.scrollToPage(0)
    openKeyboard?.invoke()
}
