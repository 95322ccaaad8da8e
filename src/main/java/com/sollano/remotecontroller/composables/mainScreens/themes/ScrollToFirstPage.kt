/*
 * Jumps the pager to page 0 without animation, and only after that jump runs the optional keyboard
 * callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToFirstPage(
    pagerState: PagerState,
    openKeyboard: (() -> Unit)?
) {

    pagerState.scrollToPage(0)

    openKeyboard?.invoke()
}
