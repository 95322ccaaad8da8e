/*
 * Turns a page index into an animated pager scroll, launched in the given scope so the caller does
 * not wait for it.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(newPage: Int) {
        // animateScrollToPage suspends, so it needs a coroutine, and every call launches a new
        // one.
        coroutineScope.launch {
            pagerState.animateScrollToPage(newPage)
        }
    }
}
