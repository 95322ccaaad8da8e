/*
 * A page-index callback that starts a coroutine in the given scope to animate the pager to that
 * page, so the caller returns at once.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPageHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(it)
        }
    }
}
