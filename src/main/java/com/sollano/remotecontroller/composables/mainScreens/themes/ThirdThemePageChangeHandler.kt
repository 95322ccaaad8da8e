/*
 * Page-selection callback that launches a coroutine in the given scope to run the suspending
 * animateScrollToPage, so the caller returns without waiting for the animation.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ThirdThemePageChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
