/*
 * Page-selection callback that animates the pager to the chosen page. The animation suspends, so
 * it is launched in the given scope and the caller returns at once.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerPageSelected(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : (Int) -> Unit {
    override operator fun invoke(page: Int) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(page = page)
        }
    }
}
