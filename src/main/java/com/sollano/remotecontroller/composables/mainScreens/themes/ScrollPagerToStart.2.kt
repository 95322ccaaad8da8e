/*
 * Jumps the pager to its first page without animation, then runs the optional keyboard callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

class ScrollPagerToStart(
    private val pagerState: PagerState,
    private val openKeyboard: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(0)
        // This runs only after the jump finishes, because scrollToPage suspends until then.
        openKeyboard?.invoke()
    }
}
