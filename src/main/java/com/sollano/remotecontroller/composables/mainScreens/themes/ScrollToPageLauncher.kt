/*
 * Lets callers that do not suspend request a page change, with each invoke launching a coroutine
 * in the given scope.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageLauncher(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
): (Int) -> Unit {

    override fun invoke(newPage: Int) {

        // The launch returns at once, and the animation stops if coroutineScope is cancelled.
        coroutineScope.launch {

            animateToPage(pagerState, newPage)
        }
    }
}
