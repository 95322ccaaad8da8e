/*
 * Jumps the pager to page 0 without animation, and only after that jump completes does it call the
 * optional keyboard callback.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToFirstPageAndOpenKeyboard(
    pagerState: PagerState,
    openKeyboard: (() -> Unit)?
) {
    pagerState.scrollToPage(0)

    openKeyboard?.invoke()
}
