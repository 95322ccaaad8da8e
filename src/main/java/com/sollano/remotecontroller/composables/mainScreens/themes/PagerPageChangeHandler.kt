/*
 * Adapts the pager's suspending scroll call to a plain (Int) -> Unit callback.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animates the pager to the selected page.
 */
class PagerPageChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
): (Int) -> Unit {
    override fun invoke(index: Int) {
        // animateScrollToPage suspends, so it runs in a launched coroutine, and invoke returns
        // before the scroll ends.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
