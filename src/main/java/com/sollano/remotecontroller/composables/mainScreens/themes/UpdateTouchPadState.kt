/*
 * Sets the flag true whenever the pager is past page 0, for example page 2 gives true and page 0
 * gives false.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun updateTouchPadState(
    pagerState: PagerState,
    isTouchPadOrNumPad: MutableState<Boolean>
) {

    isTouchPadOrNumPad.value = pagerState.currentPage != 0
}
