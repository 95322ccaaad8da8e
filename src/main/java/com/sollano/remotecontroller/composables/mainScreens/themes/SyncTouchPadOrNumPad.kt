/*
 * Sets isTouchPadOrNumPad to true on any pager page except page 0, and to false on page 0.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

private suspend fun syncTouchPadOrNumPad(pagerState: PagerState, isTouchPadOrNumPad: MutableState<Boolean>) {
    isTouchPadOrNumPad.value = pagerState.currentPage != 0
}
