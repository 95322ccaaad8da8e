package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // animateScrollToPage suspends, so each page change launches its own coroutine in the
        // supplied scope.
        coroutineScope.launch { pagerState.animateScrollToPage(page = page) }
    }
}
