/*
 * Jumps the pager to page 0 without animation, then calls openKeyboard if it is non-null.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPageAndOpenKeyboard(pagerState: PagerState, openKeyboard: (() -> Unit)?) {
    pagerState.scrollToPage(0)

    openKeyboard?.invoke()
}
