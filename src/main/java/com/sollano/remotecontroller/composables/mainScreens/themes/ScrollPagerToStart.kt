package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState

class ScrollPagerToStart(private val pagerState: PagerState, private val openKeyboard: (() -> Unit)?) {
    suspend fun scrollToStart() {
        // Runs before openKeyboard, so the keyboard opens only once page 0 is showing; null
        // openKeyboard skips that step.
        pagerState.scrollToPage(0)
        openKeyboard?.invoke()
    }
}
