/*
 * Animates the given pager to newPage, suspending until that scroll finishes.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

suspend fun animateToPage(
    pagerState: PagerState,
    newPage: Int
) {

    pagerState.animateScrollToPage(newPage)
}
