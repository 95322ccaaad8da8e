/*
 * Animates the pager to a requested page by launching a coroutine in the given scope, so the
 * caller returns without waiting for the scroll to finish.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageChangeLauncher(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override fun invoke(currentPage: Int) {
        coroutineScope.launch { pagerState.animateScrollToPage(currentPage) }
    }
}
