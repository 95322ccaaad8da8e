/*
 * Sets the flag to true on any page other than 0 (for example page 2) and to false on page 0.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun updateTouchPadOrNumPad(
    pagerState: PagerState,
    isTouchPadOrNumPad: MutableState<Boolean>
) {
    isTouchPadOrNumPad.value = pagerState.currentPage != 0
}
